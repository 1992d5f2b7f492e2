/*
 * Declares the AndroidInjector for ScheduleEditFragment2 along with its nested Builder, which acts
 * as the injector factory.
 */
package app.di;

import com.hikvision.ralrato.ui.schedule.edit.ScheduleEditFragment2;

import dagger.android.AndroidInjector;

public interface ScheduleEditFragment2Subcomponent extends AndroidInjector<ScheduleEditFragment2> {

    interface Builder extends AndroidInjector.Factory<ScheduleEditFragment2> {
    }
}
