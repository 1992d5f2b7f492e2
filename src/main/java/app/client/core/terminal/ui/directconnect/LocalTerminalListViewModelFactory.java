/*
 * Builds LocalTerminalListViewModel objects from six providers: the SADP manager, the terminal and
 * user repositories, the database manager, preferences and the Android Application. The
 * constructor stores the providers without resolving them; get() asks each one in turn and passes
 * the six results, in that order, to a new view model.
 */
package app.client.core.terminal.ui.directconnect;

import app.terminal.directconnect.LocalTerminalListViewModel;
import android.app.Application;

import app.directconnect.DatabaseManager;
import app.executor.factory.SadpManager;
import app.prefs.AppPreferences;
import app.operate.factory.TerminalRepository;
import app.dispatch.UserRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocalTerminalListViewModelFactory implements Factory {
    public final Provider<SadpManager> sadpManager;

    public final Provider<TerminalRepository> terminalRepository;

    public final Provider<UserRepository> userRepository;

    public final Provider<DatabaseManager> databaseManager;

    public final Provider<AppPreferences> preferences;

    public final Provider<Application> application;

    /**
     * The Application provider comes last here, while DirectConnectTerminalViewModelFactory takes
     * it first, so argument order has to be checked for each factory separately.
     */
    public LocalTerminalListViewModelFactory(Provider<SadpManager> sadpManager,
                     Provider<TerminalRepository> terminalRepository,
                     Provider<UserRepository> userRepository,
                     Provider<DatabaseManager> databaseManager,
                     Provider<AppPreferences> preferences,
                     Provider<Application> application) {
        this.sadpManager = sadpManager;
        this.terminalRepository = terminalRepository;
        this.userRepository = userRepository;
        this.databaseManager = databaseManager;
        this.preferences = preferences;
        this.application = application;
    }

    /**
     * The result is returned as Object; callers cast it to LocalTerminalListViewModel.
     */
    @Override
    public Object get() {
        return new LocalTerminalListViewModel(sadpManager.get(), terminalRepository.get(), userRepository.get(), databaseManager.get(), preferences.get(), application.get());
    }
}
