/*
 * Declares the Dagger injector for DirectConnectTerminalFragment, and its nested Builder is the
 * factory that creates that injector.
 */
package app.di;

import app.terminal.directconnect.DirectConnectTerminalFragment;

public interface DirectConnectTerminalFragmentSubcomponent extends dagger.android.AndroidInjector<DirectConnectTerminalFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<DirectConnectTerminalFragment> {
    }
}
