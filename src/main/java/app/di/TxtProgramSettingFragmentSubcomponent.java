/*
 * Declares the Dagger injector for TxtProgramSettingFragment, and its nested Builder is the
 * factory that creates that injector.
 */
package app.di;

import com.hikvision.ralrato.ui.program.setting.TxtProgramSettingFragment;

public interface TxtProgramSettingFragmentSubcomponent extends dagger.android.AndroidInjector<TxtProgramSettingFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<TxtProgramSettingFragment> {
    }
}
