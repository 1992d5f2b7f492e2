/*
 * Holds one SADP manager provider and builds a fresh ScanTerminalViewModel from it each time get()
 * is called.
 */
package app.client.core.terminal.ui;

import app.executor.factory.SadpManager;
import app.terminal.ui.ScanTerminalViewModel;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ScanTerminalViewModelFactory implements Factory {
    public final Provider<SadpManager> sadpManager;

    public ScanTerminalViewModelFactory(Provider<SadpManager> sadpManager) {
        this.sadpManager = sadpManager;
    }

    /**
     * The result is an untyped Object, which callers cast.
     */
    @Override
    public Object get() {
        return new ScanTerminalViewModel(sadpManager.get());
    }
}
