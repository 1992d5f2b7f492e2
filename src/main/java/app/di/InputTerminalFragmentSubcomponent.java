/*
 * Declares the AndroidInjector for InputTerminalFragment along with its nested Builder, which acts
 * as the injector factory.
 */
package app.di;

import com.hikvision.infopub.ui.terminal.InputTerminalFragment;

import dagger.android.AndroidInjector;

public interface InputTerminalFragmentSubcomponent extends AndroidInjector<InputTerminalFragment> {

    interface Builder extends AndroidInjector.Factory<InputTerminalFragment> {
    }
}
