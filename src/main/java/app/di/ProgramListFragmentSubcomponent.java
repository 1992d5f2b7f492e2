/*
 * Declares the Dagger member injector for ProgramListFragment, with the nested Builder as its
 * factory.
 */
package app.di;

import app.program.release.ProgramListFragment;

public interface ProgramListFragmentSubcomponent extends dagger.android.AndroidInjector<ProgramListFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<ProgramListFragment> {
    }
}
