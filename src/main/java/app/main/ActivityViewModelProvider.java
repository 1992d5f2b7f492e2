/*
 * Builds an ActivityViewModel on demand from four injected providers, which supply AppPreferences,
 * HcpClient, DirectConnectClient and ServerRouter. The constructor only stores the providers.
 * Nothing is resolved until get() runs, and each call resolves all four afresh.
 */
package app.main;

import app.directconnect.DirectConnectClient;
import app.hcp.client.HcpClient;
import app.ralrato.api.ServerRouter;
import app.prefs.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityViewModelProvider implements Factory {
    public final Provider<AppPreferences> dataSourceProvider;
    public final Provider<HcpClient> contentRepositoryProvider;
    public final Provider<DirectConnectClient> playlistRepositoryProvider;
    public final Provider<ServerRouter> configRepositoryProvider;

    public ActivityViewModelProvider(
            Provider<AppPreferences> dataSourceProvider,
            Provider<HcpClient> contentRepositoryProvider,
            Provider<DirectConnectClient> playlistRepositoryProvider,
            Provider<ServerRouter> configRepositoryProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.contentRepositoryProvider = contentRepositoryProvider;
        this.playlistRepositoryProvider = playlistRepositoryProvider;
        this.configRepositoryProvider = configRepositoryProvider;
    }

    /**
     * Returns a new instance on every call, typed as Object because Factory is used raw. Arguments
     * are passed by position, so reordering them would change which dependency each constructor
     * parameter receives.
     */
    @Override
    public Object get() {
        return new ActivityViewModel(
                dataSourceProvider.get(),
                contentRepositoryProvider.get(),
                playlistRepositoryProvider.get(),
                configRepositoryProvider.get());
    }
}
