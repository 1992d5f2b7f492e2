/*
 * Supplies the RalraToDatabase that AppModule.provideDatabase builds from the Application, which
 * is looked up from the provider on each get call.
 */
package app.di;

import android.app.Application;

import com.hikvision.ralrato.room.RalraToDatabase;

public final class DatabaseProvider implements dagger.internal.Factory {

    public final AppModule module;

    public final javax.inject.Provider<Application> applicationProvider;

    public DatabaseProvider(AppModule appModule, javax.inject.Provider<Application> supplier) {
        this.module = appModule;
        this.applicationProvider = supplier;
    }

    @Override
    public Object get() {
        RalraToDatabase database = this.module.provideDatabase(this.applicationProvider.get());
        // A null database fails here with a NullPointerException carrying this message, so
        // anything depending on the database never receives null and fails at once instead of
        // later.
        dagger.internal.Preconditions.checkNotNull(database, "Cannot return null from a non-@Nullable @Provides method");
        return database;
    }
}
