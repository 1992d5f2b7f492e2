/*
 * Declares the AndroidInjector for MultiOperateProgramFragment along with its nested Builder,
 * which acts as the injector factory.
 */
package app.di;

import com.hikvision.infopub.ui.program.MultiOperateProgramFragment;

import dagger.android.AndroidInjector;

public interface MultiOperateProgramFragmentSubcomponent extends AndroidInjector<MultiOperateProgramFragment> {

    interface Builder extends AndroidInjector.Factory<MultiOperateProgramFragment> {
    }
}
