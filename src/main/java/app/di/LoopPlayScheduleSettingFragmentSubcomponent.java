/*
 * Declares the AndroidInjector for LoopPlayScheduleSettingFragment along with its nested Builder,
 * which acts as the injector factory.
 */
package app.di;

import com.hikvision.ralrato.ui.schedule.edit.loop.LoopPlayScheduleSettingFragment;

import dagger.android.AndroidInjector;

public interface LoopPlayScheduleSettingFragmentSubcomponent extends AndroidInjector<LoopPlayScheduleSettingFragment> {

    interface Builder extends AndroidInjector.Factory<LoopPlayScheduleSettingFragment> {
    }
}
