/*
 * Declares the AndroidInjector for TerminalDetailFragment along with its nested Builder, which
 * acts as the injector factory.
 */
package app.di;

import com.hikvision.infopub.ui.terminal.TerminalDetailFragment;

import dagger.android.AndroidInjector;

public interface TerminalDetailFragmentSubcomponent extends AndroidInjector<TerminalDetailFragment> {
    interface Builder extends AndroidInjector.Factory<TerminalDetailFragment> {
    }
}
