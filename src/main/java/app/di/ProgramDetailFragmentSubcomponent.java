/*
 * Declares the Dagger injector for ProgramDetailFragment, whose nested Builder serves as the
 * factory that creates it.
 */
package app.di;

import com.hikvision.infopub.ui.program.programdetail.ProgramDetailFragment;

public interface ProgramDetailFragmentSubcomponent extends dagger.android.AndroidInjector<ProgramDetailFragment> {

    public interface Builder extends dagger.android.AndroidInjector.Factory<ProgramDetailFragment> {
    }
}
