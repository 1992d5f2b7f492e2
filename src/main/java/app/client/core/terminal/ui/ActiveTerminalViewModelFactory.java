package app.client.core.terminal.ui;

import app.executor.factory.SadpManager;
import app.prefs.AppPreferences;
import k1.c.c;
import util.supplier.a;

/**
 * Each get() returns a new ActiveTerminalViewModel built from the held SadpManager and preferences
 * sources.
 */
public final class ActiveTerminalViewModelFactory implements c {
    public final a<SadpManager> sadpManager;

    public final a<AppPreferences> preferences;

    public ActiveTerminalViewModelFactory(a<SadpManager> sadpManager,
                    a<AppPreferences> preferences) {
        this.sadpManager = sadpManager;
        this.preferences = preferences;
    }

    @Override
    public Object get() {
        return new ActiveTerminalViewModel(sadpManager.get(), preferences.get());
    }
}
