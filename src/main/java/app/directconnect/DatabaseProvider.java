/*
 * Supplies a DatabaseManager for injection: each get call pulls a RalraToDatabase from the held
 * provider and wraps it in a new DatabaseManager.
 */
package app.directconnect;

import com.hikvision.ralrato.room.RalraToDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a DatabaseManager over the RalraToDatabase
 */
public final class DatabaseProvider implements Factory<DatabaseManager> {

    public final Provider<RalraToDatabase> databaseProvider;

    public DatabaseProvider(Provider<RalraToDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    /**
     * Returns a fresh manager on every call; no instance is cached here.
     */
    @Override public DatabaseManager get() {
        RalraToDatabase database = databaseProvider.get();
        return new DatabaseManager(database);
    }
}
