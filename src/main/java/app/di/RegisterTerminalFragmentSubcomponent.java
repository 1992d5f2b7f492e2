/*
 * Declares the Dagger injector for RegisterTerminalFragment, whose nested Builder serves as the
 * factory that creates it.
 */
package app.di;

import com.hikvision.infopub.ui.terminal.RegisterTerminalFragment;

public interface RegisterTerminalFragmentSubcomponent extends dagger.android.AndroidInjector<RegisterTerminalFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<RegisterTerminalFragment> {
    }
}
