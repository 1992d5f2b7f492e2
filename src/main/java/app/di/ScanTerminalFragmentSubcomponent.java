/*
 * Declares the Dagger injector for ScanTerminalFragment, whose nested Builder serves as the
 * factory that creates it.
 */
package app.di;

import com.hikvision.infopub.ui.terminal.ScanTerminalFragment;

public interface ScanTerminalFragmentSubcomponent extends dagger.android.AndroidInjector<ScanTerminalFragment> {

    public interface Builder extends dagger.android.AndroidInjector.Factory<ScanTerminalFragment> {
    }
}
