/*
 * Declares the AndroidInjector for PdfProgramSettingFragment along with its nested Builder, which
 * acts as the injector factory.
 */
package app.di;

import com.hikvision.infopub.ui.program.setting.PdfProgramSettingFragment;

import dagger.android.AndroidInjector;

public interface PdfProgramSettingFragmentSubcomponent extends AndroidInjector<PdfProgramSettingFragment> {

    interface Builder extends AndroidInjector.Factory<PdfProgramSettingFragment> {
    }
}
