/*
 * Declares the AndroidInjector for SearchScheduleFragment along with its nested Builder, which
 * acts as the injector factory.
 */
package app.di;

import com.hikvision.ralrato.ui.schedule.SearchScheduleFragment;

import dagger.android.AndroidInjector;

public interface SearchScheduleFragmentSubcomponent extends AndroidInjector<SearchScheduleFragment> {

    interface Builder extends AndroidInjector.Factory<SearchScheduleFragment> {
    }
}
