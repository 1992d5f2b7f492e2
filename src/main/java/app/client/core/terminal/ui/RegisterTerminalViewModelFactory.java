/*
 * Produces RegisterTerminalViewModel objects from the preferences, analytics tracker, terminal
 * repository and server router that its providers return. The providers are captured at
 * construction and consulted afresh on each get(), so every call builds a separate view model.
 */
package app.client.core.terminal.ui;

import app.terminal.ui.RegisterTerminalViewModel;
import app.analytics.AnalyticsTracker;
import app.ralrato.api.ServerRouter;
import app.prefs.AppPreferences;
import app.operate.factory.TerminalRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RegisterTerminalViewModelFactory implements Factory {
    public final Provider<AppPreferences> preferences;

    public final Provider<AnalyticsTracker> analyticsTracker;

    public final Provider<TerminalRepository> terminalRepository;

    public final Provider<ServerRouter> serverRouter;

    public RegisterTerminalViewModelFactory(Provider<AppPreferences> preferences,
                     Provider<AnalyticsTracker> analyticsTracker,
                     Provider<TerminalRepository> terminalRepository,
                     Provider<ServerRouter> serverRouter) {
        this.preferences = preferences;
        this.analyticsTracker = analyticsTracker;
        this.terminalRepository = terminalRepository;
        this.serverRouter = serverRouter;
    }

    /**
     * Java evaluates arguments left to right, so the providers are queried in the order
     * preferences, tracker, repository, router.
     */
    @Override
    public Object get() {
        return new RegisterTerminalViewModel(preferences.get(), analyticsTracker.get(), terminalRepository.get(), serverRouter.get());
    }
}
