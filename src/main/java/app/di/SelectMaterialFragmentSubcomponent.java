/*
 * Declares the AndroidInjector for SelectMaterialFragment along with its nested Builder, which
 * acts as the injector factory.
 */
package app.di;

import com.hikvision.infopub.ui.program.selectmaterial.SelectMaterialFragment;

import dagger.android.AndroidInjector;

public interface SelectMaterialFragmentSubcomponent extends AndroidInjector<SelectMaterialFragment> {

    interface Builder extends AndroidInjector.Factory<SelectMaterialFragment> {
    }
}
