package app.injection.handler;

import android.app.Application;

import app.analytics.AnalyticsTracker;
import app.data.picture.MaterialPictureStore;
import app.data.picture.ProgramPictureStore;
import app.data.picture.TerminalPictureStore;
import app.dispatch.UserRepository;
import app.hcp.client.HcpClient;
import app.prefs.AppPreferences;

/**
 * Builds a new LoginViewModel on each get().
 */
public final class HandlerFactory implements k1.c.c {

    /**
     * Names do not match types. storage, loader and scheduler hold the material, program and
     * terminal picture stores, and config holds the tracker.
     */
    public final m1.a.a<AppPreferences> settings;

    public final m1.a.a<UserRepository> dataProvider;

    public final m1.a.a<MaterialPictureStore> storage;

    public final m1.a.a<ProgramPictureStore> loader;

    public final m1.a.a<TerminalPictureStore> scheduler;

    public final m1.a.a<Application> application;

    public final m1.a.a<AnalyticsTracker> config;

    public final m1.a.a<HcpClient> cacheProvider;

    public HandlerFactory(m1.a.a<AppPreferences> settings, m1.a.a<UserRepository> dataProvider, m1.a.a<MaterialPictureStore> storage, m1.a.a<ProgramPictureStore> loader, m1.a.a<TerminalPictureStore> scheduler, m1.a.a<Application> application, m1.a.a<AnalyticsTracker> config, m1.a.a<HcpClient> cacheProvider) {
        this.settings = settings;
        this.dataProvider = dataProvider;
        this.storage = storage;
        this.loader = loader;
        this.scheduler = scheduler;
        this.application = application;
        this.config = config;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public Object get() {
        // Dependencies are fetched in field order at each call, not when the factory is
        // constructed.
        var viewModel = new LoginViewModel(
                this.settings.get(),
                this.dataProvider.get(),
                this.storage.get(),
                this.loader.get(),
                this.scheduler.get(),
                this.application.get(),
                this.config.get());

        // The client is requested but not handed to the view model.
        var hcpClient = this.cacheProvider.get();
        return viewModel;
    }
}
