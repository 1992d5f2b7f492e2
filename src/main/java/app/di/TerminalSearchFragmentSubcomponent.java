/*
 * Declares the Dagger injector for TerminalSearchFragment, whose nested Builder serves as the
 * factory that creates it.
 */
package app.di;

import com.hikvision.infopub.ui.terminal.TerminalSearchFragment;

public interface TerminalSearchFragmentSubcomponent extends dagger.android.AndroidInjector<TerminalSearchFragment> {

    public interface Builder extends dagger.android.AndroidInjector.Factory<TerminalSearchFragment> {
    }
}
