package app.client.core.terminal.ui.directconnect;

import android.app.Application;

import app.directconnect.DatabaseManager;
import app.executor.factory.SadpManager;
import app.prefs.AppPreferences;
import app.operate.factory.TerminalRepository;
import app.dispatch.UserRepository;
import k1.c.c;
import util.supplier.a;

/**
 * Builds a new LocalTerminalListViewModel on every get() call from six held sources, the
 * Application last.
 */
public final class LocalTerminalListViewModelFactory implements c {
    public final a<SadpManager> sadpManager;

    public final a<TerminalRepository> terminalRepository;

    public final a<UserRepository> userRepository;

    public final a<DatabaseManager> databaseManager;

    public final a<AppPreferences> preferences;

    public final a<Application> application;

    /**
     * Sources are stored as given without null checks, so a null one fails only when get() runs.
     */
    public LocalTerminalListViewModelFactory(a<SadpManager> sadpManager,
                     a<TerminalRepository> terminalRepository,
                     a<UserRepository> userRepository,
                     a<DatabaseManager> databaseManager,
                     a<AppPreferences> preferences,
                     a<Application> application) {
        this.sadpManager = sadpManager;
        this.terminalRepository = terminalRepository;
        this.userRepository = userRepository;
        this.databaseManager = databaseManager;
        this.preferences = preferences;
        this.application = application;
    }

    @Override
    public Object get() {
        // Arguments are read left to right, in the six-parameter constructor's order.
        return new LocalTerminalListViewModel(sadpManager.get(), terminalRepository.get(), userRepository.get(), databaseManager.get(), preferences.get(), application.get());
    }
}
