/*
 * Declares the Dagger member injector for TerminalListFragment, with the nested Builder as its
 * factory.
 */
package app.di;

import app.terminal.ui.TerminalListFragment;

public interface TerminalListFragmentSubcomponent extends dagger.android.AndroidInjector<TerminalListFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<TerminalListFragment> {
    }
}
