/*
 * Holds the module and three providers, for the direct-connect client, the database manager and
 * the program file store, and on each get call passes their current values to the module to obtain
 * one API object.
 */
package app.di;

import app.ralrato.api.RalraToApi;
import app.directconnect.DatabaseManager;
import app.directconnect.DirectConnectClient;
import app.directconnect.ProgramFileStore;

/**
 * Builds an RalraToApi through provideRemoteRepository from the direct-connect client, the
 * database manager and the program file store.
 */
public final class ProgramRepositoryProvider implements dagger.internal.Factory {

    public final AppModule module;

    public final javax.inject.Provider<DirectConnectClient> directConnectClientProvider;

    public final javax.inject.Provider<DatabaseManager> databaseManagerProvider;

    public final javax.inject.Provider<ProgramFileStore> programFileStoreProvider;

    public ProgramRepositoryProvider(AppModule appModule, javax.inject.Provider<DirectConnectClient> supplier, javax.inject.Provider<DatabaseManager> supplier2, javax.inject.Provider<ProgramFileStore> supplier3) {
        this.module = appModule;
        this.directConnectClientProvider = supplier;
        this.databaseManagerProvider = supplier2;
        this.programFileStoreProvider = supplier3;
    }

    @Override
    public Object get() {
        // Arguments are evaluated left to right, so the client is fetched first, then the database
        // manager, then the file store; if one provider throws, the later ones are never asked.
        // Whether each value is shared across calls depends on that provider, not on this class.
        RalraToApi api = this.module.provideRemoteRepository(this.directConnectClientProvider.get(), this.databaseManagerProvider.get(), this.programFileStoreProvider.get());
        // A null API fails here with a NullPointerException carrying this message, before any
        // caller sees it.
        dagger.internal.Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }
}
