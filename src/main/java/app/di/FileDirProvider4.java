package app.di;

import android.app.Application;

import java.io.File;

public final class FileDirProvider4 implements k1.c.c {

    public final AppModule module;

    public final m1.a.a<Application> applicationProvider;

    public FileDirProvider4(AppModule appModule, m1.a.a<Application> supplier) {
        this.module = appModule;
        this.applicationProvider = supplier;
    }

    @Override
    public Object get() {
        // The File comes from provideProgramSnapshotDir, which is asked again with the Application
        // on each call.
        File file = this.module.provideProgramSnapshotDir(this.applicationProvider.get());
        j1.y.i0.b(file, "Cannot return null from a non-@Nullable @Provides method");
        return file;
    }
}
