/*
 * Declares the Dagger injector for ReleaseScheduleFragment, whose nested Builder serves as the
 * factory that creates it.
 */
package app.di;

import com.hikvision.ralrato.ui.schedule.ReleaseScheduleFragment;

public interface ReleaseScheduleFragmentSubcomponent extends dagger.android.AndroidInjector<ReleaseScheduleFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<ReleaseScheduleFragment> {
    }
}
