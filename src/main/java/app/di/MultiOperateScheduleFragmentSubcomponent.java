/*
 * Declares the AndroidInjector for MultiOperateScheduleFragment along with its nested Builder,
 * which acts as the injector factory.
 */
package app.di;

import com.hikvision.ralrato.ui.schedule.MultiOperateScheduleFragment;

import dagger.android.AndroidInjector;

public interface MultiOperateScheduleFragmentSubcomponent extends AndroidInjector<MultiOperateScheduleFragment> {

    interface Builder extends AndroidInjector.Factory<MultiOperateScheduleFragment> {
    }
}
