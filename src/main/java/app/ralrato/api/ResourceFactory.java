/*
 * Builds a DirectConnectService from a DirectConnectClient, a DatabaseManager and a
 * ProgramFileStore. Each is fetched from its provider on every get() call and passed, in that
 * order, to a new service.
 */
package app.ralrato.api;

import app.directconnect.DatabaseManager;
import app.directconnect.DirectConnectClient;
import app.directconnect.ProgramFileStore;

public final class ResourceFactory implements dagger.internal.Factory {

    public final javax.inject.Provider<DirectConnectClient> reader;

    public final javax.inject.Provider<DatabaseManager> writer;

    public final javax.inject.Provider<ProgramFileStore> parser;

    public ResourceFactory(javax.inject.Provider<DirectConnectClient> reader, javax.inject.Provider<DatabaseManager> writer, javax.inject.Provider<ProgramFileStore> parser) {
        this.reader = reader;
        this.writer = writer;
        this.parser = parser;
    }

    @Override
    public Object get() {
        // reader, writer and parser hold the client, the database manager and the file store. A
        // failing provider stops construction before the later ones are queried.
        return new DirectConnectService(
            this.reader.get(),
            this.writer.get(),
            this.parser.get());
    }
}
