/*
 * Builds a ReleaseRepository from a ServerRouter, a UserRepository and two Executor providers.
 * Each get() queries all four left to right and constructs a new repository.
 */
package app.release.data;

import java.util.concurrent.Executor;

import app.dispatch.UserRepository;
import app.ralrato.api.ServerRouter;

public final class ExecutorTaskFactory implements dagger.internal.Factory {

    public final javax.inject.Provider<ServerRouter> serverConfig;

    public final javax.inject.Provider<UserRepository> dataProvider;

    public final javax.inject.Provider<Executor> executor;

    /**
     * executor and backgroundExecutor share the Executor type. Swapping their order in the
     * constructor or in the call below still compiles, but it hands each executor to the other
     * ReleaseRepository parameter.
     */
    public final javax.inject.Provider<Executor> backgroundExecutor;

    public ExecutorTaskFactory(javax.inject.Provider<ServerRouter> serverConfig, javax.inject.Provider<UserRepository> dataProvider, javax.inject.Provider<Executor> executor, javax.inject.Provider<Executor> backgroundExecutor) {
        this.serverConfig = serverConfig;
        this.dataProvider = dataProvider;
        this.executor = executor;
        this.backgroundExecutor = backgroundExecutor;
    }

    @Override
    public Object get() {
        return new ReleaseRepository(
            this.serverConfig.get(),
            this.dataProvider.get(),
            this.executor.get(),
            this.backgroundExecutor.get());
    }
}
