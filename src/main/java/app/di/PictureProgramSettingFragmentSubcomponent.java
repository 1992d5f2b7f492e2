/*
 * Declares the AndroidInjector for PictureProgramSettingFragment along with its nested Builder,
 * which acts as the injector factory.
 */
package app.di;

import com.hikvision.ralrato.ui.program.setting.media.PictureProgramSettingFragment;

import dagger.android.AndroidInjector;

public interface PictureProgramSettingFragmentSubcomponent extends AndroidInjector<PictureProgramSettingFragment> {

    interface Builder extends AndroidInjector.Factory<PictureProgramSettingFragment> {
    }
}
