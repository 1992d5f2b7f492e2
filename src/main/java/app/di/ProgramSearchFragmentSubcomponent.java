/*
 * Declares the Dagger injector for ProgramSearchFragment, whose nested Builder serves as the
 * factory that creates it.
 */
package app.di;

import com.hikvision.infopub.ui.program.ProgramSearchFragment;

public interface ProgramSearchFragmentSubcomponent extends dagger.android.AndroidInjector<ProgramSearchFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<ProgramSearchFragment> {
    }
}
