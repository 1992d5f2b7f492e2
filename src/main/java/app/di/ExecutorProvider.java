/*
 * Supplies the Executor from AppModule.provideExecutor, which needs no other dependency.
 */
package app.di;

import java.util.concurrent.Executor;

public final class ExecutorProvider implements dagger.internal.Factory {
    public final AppModule module;

    public ExecutorProvider(AppModule appModule) {
        this.module = appModule;
    }

    @Override
    public Object get() {
        Executor executor = this.module.provideExecutor();
        // A null executor fails here with a NullPointerException carrying this message.
        dagger.internal.Preconditions.checkNotNull(executor, "Cannot return null from a non-@Nullable @Provides method");
        return executor;
    }
}
