package app.di;

import java.util.concurrent.Executor;

public final class ExecutorProvider implements k1.c.c {
    public final AppModule module;

    public ExecutorProvider(AppModule appModule) {
        this.module = appModule;
    }

    @Override
    public Object get() {
        // No executor is stored here, so each get() asks provideExecutor again.
        Executor executor = this.module.provideExecutor();
        j1.y.i0.b(executor, "Cannot return null from a non-@Nullable @Provides method");
        return executor;
    }
}
