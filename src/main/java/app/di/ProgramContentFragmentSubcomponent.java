/*
 * Declares the Dagger injector for ProgramContentFragment, whose nested Builder serves as the
 * factory that creates it.
 */
package app.di;

import com.hikvision.infopub.ui.program.editprogram.ProgramContentFragment;

public interface ProgramContentFragmentSubcomponent extends dagger.android.AndroidInjector<ProgramContentFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<ProgramContentFragment> {
    }
}
