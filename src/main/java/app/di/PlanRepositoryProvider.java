/*
 * Holds the module together with providers for the HTTP-side client and the picture downloader,
 * and on each get call combines their current values into one API object.
 */
package app.di;

import app.ralrato.api.RalraToApi;
import app.hcp.client.HcpClient;
import app.hcp.client.PictureDownloader;

/**
 * Also yields an RalraToApi, but through provideRepositoryImpl from the HcpClient and the
 * PictureDownloader.
 */
public final class PlanRepositoryProvider implements dagger.internal.Factory {

    public final AppModule module;

    public final javax.inject.Provider<HcpClient> hcpClientProvider;

    public final javax.inject.Provider<PictureDownloader> pictureDownloaderProvider;

    public PlanRepositoryProvider(AppModule appModule, javax.inject.Provider<HcpClient> supplier, javax.inject.Provider<PictureDownloader> supplier2) {
        this.module = appModule;
        this.hcpClientProvider = supplier;
        this.pictureDownloaderProvider = supplier2;
    }

    @Override
    public Object get() {
        // Java evaluates arguments left to right, so the HcpClient is fetched before the
        // PictureDownloader; whether either is shared or new on each call depends on its own
        // provider, not on this class.
        RalraToApi api = this.module.provideRepositoryImpl(this.hcpClientProvider.get(), this.pictureDownloaderProvider.get());
        // A null API fails here with a NullPointerException carrying this message, so no caller
        // receives null.
        dagger.internal.Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }
}
