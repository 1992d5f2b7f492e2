/*
 * Supplies a new ActiveTerminalViewModel on each get() call, built from the SADP manager and
 * preferences that the two stored providers yield at that moment.
 */
package app.client.core.terminal.ui;

import app.terminal.ui.ActiveTerminalViewModel;
import app.executor.factory.SadpManager;
import app.prefs.AppPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ActiveTerminalViewModelFactory implements Factory {
    public final Provider<SadpManager> sadpManager;

    public final Provider<AppPreferences> preferences;

    public ActiveTerminalViewModelFactory(Provider<SadpManager> sadpManager,
                    Provider<AppPreferences> preferences) {
        this.sadpManager = sadpManager;
        this.preferences = preferences;
    }

    /**
     * The result is typed as Object, so callers cast it to ActiveTerminalViewModel.
     */
    @Override
    public Object get() {
        return new ActiveTerminalViewModel(sadpManager.get(), preferences.get());
    }
}
