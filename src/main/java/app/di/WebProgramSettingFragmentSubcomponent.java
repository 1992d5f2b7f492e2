/*
 * Declares the Dagger injector for WebProgramSettingFragment, and its nested Builder is the
 * factory that creates that injector.
 */
package app.di;

import com.hikvision.ralrato.ui.program.setting.WebProgramSettingFragment;

public interface WebProgramSettingFragmentSubcomponent extends dagger.android.AndroidInjector<WebProgramSettingFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<WebProgramSettingFragment> {
    }
}
