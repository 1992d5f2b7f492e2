/*
 * Declares the AndroidInjector for ScheduleContentFragment along with its nested Builder, which
 * acts as the injector factory.
 */
package app.di;

import com.hikvision.infopub.ui.schedule.content.ScheduleContentFragment;

import dagger.android.AndroidInjector;

public interface ScheduleContentFragmentSubcomponent extends AndroidInjector<ScheduleContentFragment> {

    interface Builder extends AndroidInjector.Factory<ScheduleContentFragment> {
    }
}
