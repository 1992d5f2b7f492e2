/*
 * Supplies the AppPreferences that AppModule.providePreferences builds from the Application, which
 * is looked up from the provider on each get call.
 */
package app.di;

import android.app.Application;

import app.prefs.AppPreferences;

public final class StorageServiceProvider implements dagger.internal.Factory {

    public final AppModule module;

    public final javax.inject.Provider<Application> applicationProvider;

    public StorageServiceProvider(AppModule appModule, javax.inject.Provider<Application> supplier) {
        this.module = appModule;
        this.applicationProvider = supplier;
    }

    @Override
    public Object get() {
        AppPreferences preferences = this.module.providePreferences(this.applicationProvider.get());
        // A null preferences object fails here with a NullPointerException carrying this message,
        // so anything depending on it never receives null and fails at once instead of later.
        dagger.internal.Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable @Provides method");
        return preferences;
    }
}
