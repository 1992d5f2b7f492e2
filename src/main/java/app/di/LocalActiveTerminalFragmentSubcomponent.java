/*
 * Declares the AndroidInjector for LocalActiveTerminalFragment along with its nested Builder,
 * which acts as the injector factory.
 */
package app.di;

import com.hikvision.infopub.ui.add.active.LocalActiveTerminalFragment;

import dagger.android.AndroidInjector;

public interface LocalActiveTerminalFragmentSubcomponent extends AndroidInjector<LocalActiveTerminalFragment> {

    interface Builder extends AndroidInjector.Factory<LocalActiveTerminalFragment> {
    }
}
