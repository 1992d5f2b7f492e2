/*
 * Declares the Dagger injector for TerminalSelectFragment, whose nested Builder serves as the
 * factory that creates it.
 */
package app.di;

import com.hikvision.infopub.ui.terminal.select.TerminalSelectFragment;

public interface TerminalSelectFragmentSubcomponent extends dagger.android.AndroidInjector<TerminalSelectFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<TerminalSelectFragment> {
    }
}
