package app.di;

import android.app.Application;

import java.io.File;

public final class CacheDirProvider implements k1.c.c {

    public final AppModule module;

    public final m1.a.a<Application> applicationProvider;

    public CacheDirProvider(AppModule appModule, m1.a.a<Application> supplier) {
        this.module = appModule;
        this.applicationProvider = supplier;
    }

    @Override
    public Object get() {
        // The File comes from provideDebugDir, which is called with the Application on every
        // get().
        File file = this.module.provideDebugDir(this.applicationProvider.get());
        j1.y.i0.b(file, "Cannot return null from a non-@Nullable @Provides method");
        return file;
    }
}
