/*
 * Declares the AndroidInjector for LocalTerminalListFragment along with its nested Builder, which
 * acts as the injector factory.
 */
package app.di;

import com.hikvision.ralrato.ui.terminal.directconnect.LocalTerminalListFragment;

import dagger.android.AndroidInjector;

public interface LocalTerminalListFragmentSubcomponent extends AndroidInjector<LocalTerminalListFragment> {

    interface Builder extends AndroidInjector.Factory<LocalTerminalListFragment> {
    }
}
