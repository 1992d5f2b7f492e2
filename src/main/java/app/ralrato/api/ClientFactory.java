/*
 * Builds a ServerRouter from three RalraToApi clients and three picture helpers. The constructor
 * stores six providers, and each get() queries all six left to right and passes them to a new
 * router. The router gets one client per slot, then the loader and the two savers.
 */
package app.ralrato.api;

import app.data.picture.HcpPictureLoader;
import app.data.picture.NetSdkPictureSaver;
import app.data.picture.PictureSaver;

public final class ClientFactory implements dagger.internal.Factory {

    /**
     * hcpClient, focClient and directClient share the RalraToApi type, so argument order alone
     * decides which client ServerRouter gets in each slot.
     */
    public final javax.inject.Provider<RalraToApi> hcpClient;

    public final javax.inject.Provider<RalraToApi> focClient;

    public final javax.inject.Provider<RalraToApi> directClient;

    /**
     * storage supplies the HcpPictureLoader, config the NetSdkPictureSaver and cache the
     * PictureSaver, and they are passed to the router in that order.
     */
    public final javax.inject.Provider<HcpPictureLoader> storage;

    public final javax.inject.Provider<NetSdkPictureSaver> config;

    public final javax.inject.Provider<PictureSaver> cache;

    public ClientFactory(javax.inject.Provider<RalraToApi> hcpClient, javax.inject.Provider<RalraToApi> focClient, javax.inject.Provider<RalraToApi> directClient, javax.inject.Provider<HcpPictureLoader> storage, javax.inject.Provider<NetSdkPictureSaver> config, javax.inject.Provider<PictureSaver> cache) {
        this.hcpClient = hcpClient;
        this.focClient = focClient;
        this.directClient = directClient;
        this.storage = storage;
        this.config = config;
        this.cache = cache;
    }

    @Override
    public Object get() {
        // If a provider throws, the later ones are not queried and no router is built.
        return new ServerRouter(
            this.hcpClient.get(),
            this.focClient.get(),
            this.directClient.get(),
            this.storage.get(),
            this.config.get(),
            this.cache.get());
    }
}
