package app.di;

import android.app.Application;

import app.prefs.AppPreferences;

/**
 * Yields the AppPreferences built by providePreferences for the current Application.
 */
public final class StorageServiceProvider implements k1.c.c {

    public final AppModule module;

    public final m1.a.a<Application> applicationProvider;

    public StorageServiceProvider(AppModule appModule, m1.a.a<Application> supplier) {
        this.module = appModule;
        this.applicationProvider = supplier;
    }

    @Override
    public Object get() {
        // The Application is fetched on each call, and no preferences instance is held here.
        AppPreferences preferences = this.module.providePreferences(this.applicationProvider.get());
        j1.y.i0.b(preferences, "Cannot return null from a non-@Nullable @Provides method");
        return preferences;
    }
}
