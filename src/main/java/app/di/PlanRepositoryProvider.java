package app.di;

import app.ralrato.api.RalraToApi;
import app.hcp.client.HcpClient;
import app.hcp.client.PictureDownloader;

/**
 * Also yields an RalraToApi, but through provideRepositoryImpl from the HcpClient and the
 * PictureDownloader.
 */
public final class PlanRepositoryProvider implements k1.c.c {

    public final AppModule module;

    public final m1.a.a<HcpClient> hcpClientProvider;

    public final m1.a.a<PictureDownloader> pictureDownloaderProvider;

    public PlanRepositoryProvider(AppModule appModule, m1.a.a<HcpClient> supplier, m1.a.a<PictureDownloader> supplier2) {
        this.module = appModule;
        this.hcpClientProvider = supplier;
        this.pictureDownloaderProvider = supplier2;
    }

    @Override
    public Object get() {
        // Both suppliers are queried on every get(), with the HcpClient fetched first.
        RalraToApi api = this.module.provideRepositoryImpl(this.hcpClientProvider.get(), this.pictureDownloaderProvider.get());
        j1.y.i0.b(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }
}
