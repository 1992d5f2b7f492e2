/*
 * Builds a LoginViewModel from injected providers. The constructor only stores them, so no
 * dependency is fetched until get() runs, and each get() produces a new view model.
 */
package app.injection.handler;

import android.app.Application;

import app.analytics.AnalyticsTracker;
import app.data.picture.MaterialPictureStore;
import app.data.picture.ProgramPictureStore;
import app.data.picture.TerminalPictureStore;
import app.dispatch.UserRepository;
import app.hcp.client.HcpClient;
import app.prefs.AppPreferences;

public final class HandlerFactory implements dagger.internal.Factory {

    public final javax.inject.Provider<AppPreferences> settings;

    public final javax.inject.Provider<UserRepository> dataProvider;

    public final javax.inject.Provider<MaterialPictureStore> storage;

    public final javax.inject.Provider<ProgramPictureStore> loader;

    public final javax.inject.Provider<TerminalPictureStore> scheduler;

    public final javax.inject.Provider<Application> application;

    public final javax.inject.Provider<AnalyticsTracker> config;

    public final javax.inject.Provider<HcpClient> cacheProvider;

    /**
     * The field names do not follow the types. scheduler holds the TerminalPictureStore provider,
     * loader holds the ProgramPictureStore one, storage holds the MaterialPictureStore one, and
     * config holds the AnalyticsTracker one, so match by type when editing.
     */
    public HandlerFactory(javax.inject.Provider<AppPreferences> settings, javax.inject.Provider<UserRepository> dataProvider, javax.inject.Provider<MaterialPictureStore> storage, javax.inject.Provider<ProgramPictureStore> loader, javax.inject.Provider<TerminalPictureStore> scheduler, javax.inject.Provider<Application> application, javax.inject.Provider<AnalyticsTracker> config, javax.inject.Provider<HcpClient> cacheProvider) {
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
        // Arguments are evaluated left to right, from settings through config. If any of these
        // providers throws, nothing after it runs and no view model is returned.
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
