/*
 * Declares the AndroidInjector for SimpleTextProgramSettingFragment along with its nested Builder,
 * which acts as the injector factory.
 */
package app.di;

import com.hikvision.infopub.ui.program.setting.SimpleTextProgramSettingFragment;

import dagger.android.AndroidInjector;

public interface SimpleTextProgramSettingFragmentSubcomponent extends AndroidInjector<SimpleTextProgramSettingFragment> {

    interface Builder extends AndroidInjector.Factory<SimpleTextProgramSettingFragment> {
    }
}
