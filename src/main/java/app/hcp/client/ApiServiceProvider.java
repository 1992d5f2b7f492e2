/*
 * Supplies a PictureDownloader for injection by taking an HcpClient from its provider and passing
 * it to a new downloader on each get call.
 */
package app.hcp.client;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiServiceProvider implements Factory<PictureDownloader> {
    public final Provider<HcpClient> configProvider;

    public ApiServiceProvider(Provider<HcpClient> configProvider) {
        this.configProvider = configProvider;
    }

    @Override
    public PictureDownloader get() {
        HcpClient config = configProvider.get();
        PictureDownloader source = new PictureDownloader(config);
        return source;
    }

}
