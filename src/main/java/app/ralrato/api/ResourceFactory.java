package app.ralrato.api;

import app.directconnect.DatabaseManager;
import app.directconnect.DirectConnectClient;
import app.directconnect.ProgramFileStore;

/**
 * Builds a new DirectConnectService per get(). reader, writer and parser hold the client, the
 * database manager and the file store.
 */
public final class ResourceFactory implements k1.c.c {

    public final m1.a.a<DirectConnectClient> reader;

    public final m1.a.a<DatabaseManager> writer;

    public final m1.a.a<ProgramFileStore> parser;

    public ResourceFactory(m1.a.a<DirectConnectClient> reader, m1.a.a<DatabaseManager> writer, m1.a.a<ProgramFileStore> parser) {
        this.reader = reader;
        this.writer = writer;
        this.parser = parser;
    }

    @Override
    public Object get() {
        return new DirectConnectService(
            this.reader.get(),
            this.writer.get(),
            this.parser.get());
    }
}
