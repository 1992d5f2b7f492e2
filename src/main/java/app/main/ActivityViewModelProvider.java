package app.main;

import app.directconnect.DirectConnectClient;
import app.hcp.client.HcpClient;
import app.ralrato.api.ServerRouter;
import app.prefs.AppPreferences;

import k1.c.c;

import util.supplier.a;

/**
 * Constructor arguments are positional: AppPreferences, HcpClient, DirectConnectClient, then
 * ServerRouter, the order ActivityViewModel receives them.
 */
public final class ActivityViewModelProvider implements c {
    public final a<AppPreferences> dataSourceProvider;
    public final a<HcpClient> contentRepositoryProvider;
    public final a<DirectConnectClient> playlistRepositoryProvider;
    public final a<ServerRouter> configRepositoryProvider;

    public ActivityViewModelProvider(
            a<AppPreferences> dataSourceProvider,
            a<HcpClient> contentRepositoryProvider,
            a<DirectConnectClient> playlistRepositoryProvider,
            a<ServerRouter> configRepositoryProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.contentRepositoryProvider = contentRepositoryProvider;
        this.playlistRepositoryProvider = playlistRepositoryProvider;
        this.configRepositoryProvider = configRepositoryProvider;
    }

    /**
     * Nothing is cached, so every call creates a fresh ActivityViewModel and reads all four fields
     * again.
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
