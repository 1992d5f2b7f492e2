/*
 * Factory that supplies the executor returned by AppModule.provideSerialExecutor. It calls the
 * module on every get() and passes the result through BindingAdapters.requireNonNull before
 * returning it.
 */
package app.di;

import java.util.concurrent.Executor;

import dagger.internal.Factory;
import util.binding.BindingAdapters;

public final class ExecutorProvider2 implements Factory {

    public final AppModule module;

    public ExecutorProvider2(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        Executor executor = module.provideSerialExecutor();
        BindingAdapters.requireNonNull(executor,
                "Cannot return null from a non-@Nullable @Provides method");
        return executor;
    }
}
