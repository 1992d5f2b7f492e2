/*
 * Declares the Dagger injector for ActiveTerminalFragment, whose nested Builder serves as the
 * factory that creates it.
 */
package app.di;

import com.hikvision.infopub.ui.terminal.ActiveTerminalFragment;

public interface ActiveTerminalFragmentSubcomponent extends dagger.android.AndroidInjector<ActiveTerminalFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<ActiveTerminalFragment> {
    }
}
