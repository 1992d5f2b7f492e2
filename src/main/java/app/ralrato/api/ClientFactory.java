package app.ralrato.api;

import app.data.picture.HcpPictureLoader;
import app.data.picture.NetSdkPictureSaver;
import app.data.picture.PictureSaver;

public final class ClientFactory implements k1.c.c {

    /**
     * hcpClient, focClient and directClient share the RalraToApi type, so argument order alone
     * decides which client ServerRouter gets in each slot.
     */
    public final m1.a.a<RalraToApi> hcpClient;

    public final m1.a.a<RalraToApi> focClient;

    public final m1.a.a<RalraToApi> directClient;

    public final m1.a.a<HcpPictureLoader> storage;

    public final m1.a.a<NetSdkPictureSaver> config;

    public final m1.a.a<PictureSaver> cache;

    public ClientFactory(m1.a.a<RalraToApi> hcpClient, m1.a.a<RalraToApi> focClient, m1.a.a<RalraToApi> directClient, m1.a.a<HcpPictureLoader> storage, m1.a.a<NetSdkPictureSaver> config, m1.a.a<PictureSaver> cache) {
        this.hcpClient = hcpClient;
        this.focClient = focClient;
        this.directClient = directClient;
        this.storage = storage;
        this.config = config;
        this.cache = cache;
    }

    @Override
    public Object get() {
        // storage, config and cache hold the HcpPictureLoader, NetSdkPictureSaver and
        // PictureSaver.
        return new ServerRouter(
            this.hcpClient.get(),
            this.focClient.get(),
            this.directClient.get(),
            this.storage.get(),
            this.config.get(),
            this.cache.get());
    }
}
