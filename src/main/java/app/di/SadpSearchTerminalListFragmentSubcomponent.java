/*
 * Declares the Dagger injector for SadpSearchTerminalListFragment, and its nested Builder is the
 * factory that creates that injector.
 */
package app.di;

import com.hikvision.ralrato.ui.add.wifi.SadpSearchTerminalListFragment;

public interface SadpSearchTerminalListFragmentSubcomponent extends dagger.android.AndroidInjector<SadpSearchTerminalListFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<SadpSearchTerminalListFragment> {
    }
}
