/*
 * Declares the Dagger injector for ConnectTerminalFragment, whose nested Builder serves as the
 * factory that creates it.
 */
package app.di;

import com.hikvision.ralrato.ui.add.qr.ConnectTerminalFragment;

public interface ConnectTerminalFragmentSubcomponent extends dagger.android.AndroidInjector<ConnectTerminalFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<ConnectTerminalFragment> {
    }
}
