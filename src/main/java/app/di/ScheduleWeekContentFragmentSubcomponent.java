/*
 * Declares the AndroidInjector for ScheduleWeekContentFragment along with its nested Builder,
 * which acts as the injector factory.
 */
package app.di;

import com.hikvision.infopub.ui.schedule.content.ScheduleWeekContentFragment;

import dagger.android.AndroidInjector;

public interface ScheduleWeekContentFragmentSubcomponent extends AndroidInjector<ScheduleWeekContentFragment> {

    interface Builder extends AndroidInjector.Factory<ScheduleWeekContentFragment> {
    }
}
