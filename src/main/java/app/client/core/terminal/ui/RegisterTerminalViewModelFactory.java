package app.client.core.terminal.ui;

import app.analytics.AnalyticsTracker;
import app.ralrato.api.ServerRouter;
import app.prefs.AppPreferences;
import app.operate.factory.TerminalRepository;
import k1.c.c;
import util.supplier.a;

/**
 * Builds a RegisterTerminalViewModel from four held sources. Every call to get() returns a
 * distinct new instance.
 */
public final class RegisterTerminalViewModelFactory implements c {
    public final a<AppPreferences> preferences;

    public final a<AnalyticsTracker> analyticsTracker;

    public final a<TerminalRepository> terminalRepository;

    public final a<ServerRouter> serverRouter;

    public RegisterTerminalViewModelFactory(a<AppPreferences> preferences,
                     a<AnalyticsTracker> analyticsTracker,
                     a<TerminalRepository> terminalRepository,
                     a<ServerRouter> serverRouter) {
        this.preferences = preferences;
        this.analyticsTracker = analyticsTracker;
        this.terminalRepository = terminalRepository;
        this.serverRouter = serverRouter;
    }

    @Override
    public Object get() {
        // Arguments follow the constructor's order. A null field throws NullPointerException here,
        // not when the factory is constructed.
        return new RegisterTerminalViewModel(preferences.get(), analyticsTracker.get(), terminalRepository.get(), serverRouter.get());
    }
}
