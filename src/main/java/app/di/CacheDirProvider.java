/*
 * Supplies the File that AppModule.provideDebugDir returns for the Application, which is looked up
 * from the provider on each get call.
 */
package app.di;

import android.app.Application;

import java.io.File;

public final class CacheDirProvider implements dagger.internal.Factory {

    public final AppModule module;

    public final javax.inject.Provider<Application> applicationProvider;

    public CacheDirProvider(AppModule appModule, javax.inject.Provider<Application> supplier) {
        this.module = appModule;
        this.applicationProvider = supplier;
    }

    @Override
    public Object get() {
        File file = this.module.provideDebugDir(this.applicationProvider.get());
        // A null from the module fails here with a NullPointerException carrying this message, so
        // a null directory never reaches whatever depends on it.
        dagger.internal.Preconditions.checkNotNull(file, "Cannot return null from a non-@Nullable @Provides method");
        return file;
    }
}
