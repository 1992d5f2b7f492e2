/*
 * Declares the Dagger injector for VideoProgramSettingFragment, and its nested Builder is the
 * factory that creates that injector.
 */
package app.di;

import com.hikvision.ralrato.ui.program.setting.media.VideoProgramSettingFragment;

public interface VideoProgramSettingFragmentSubcomponent extends dagger.android.AndroidInjector<VideoProgramSettingFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<VideoProgramSettingFragment> {
    }
}
