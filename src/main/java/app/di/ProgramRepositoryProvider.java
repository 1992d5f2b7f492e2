package app.di;

import app.ralrato.api.RalraToApi;
import app.directconnect.DatabaseManager;
import app.directconnect.DirectConnectClient;
import app.directconnect.ProgramFileStore;

/**
 * Builds an RalraToApi through provideRemoteRepository from the direct-connect client, the
 * database manager and the program file store.
 */
public final class ProgramRepositoryProvider implements k1.c.c {

    public final AppModule module;

    public final m1.a.a<DirectConnectClient> directConnectClientProvider;

    public final m1.a.a<DatabaseManager> databaseManagerProvider;

    public final m1.a.a<ProgramFileStore> programFileStoreProvider;

    public ProgramRepositoryProvider(AppModule appModule, m1.a.a<DirectConnectClient> supplier, m1.a.a<DatabaseManager> supplier2, m1.a.a<ProgramFileStore> supplier3) {
        this.module = appModule;
        this.directConnectClientProvider = supplier;
        this.databaseManagerProvider = supplier2;
        this.programFileStoreProvider = supplier3;
    }

    @Override
    public Object get() {
        // All three dependencies are pulled in argument order on each call, and none is cached
        // here.
        RalraToApi api = this.module.provideRemoteRepository(this.directConnectClientProvider.get(), this.databaseManagerProvider.get(), this.programFileStoreProvider.get());
        j1.y.i0.b(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }
}
