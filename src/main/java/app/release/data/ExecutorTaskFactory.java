package app.release.data;

import java.util.concurrent.Executor;

import app.dispatch.UserRepository;
import app.ralrato.api.ServerRouter;

public final class ExecutorTaskFactory implements k1.c.c {

    public final m1.a.a<ServerRouter> serverConfig;

    public final m1.a.a<UserRepository> dataProvider;

    public final m1.a.a<Executor> executor;

    /**
     * Same type as executor, so swapping these two arguments still compiles but changes which
     * Executor ReleaseRepository gets in each position.
     */
    public final m1.a.a<Executor> backgroundExecutor;

    public ExecutorTaskFactory(m1.a.a<ServerRouter> serverConfig, m1.a.a<UserRepository> dataProvider, m1.a.a<Executor> executor, m1.a.a<Executor> backgroundExecutor) {
        this.serverConfig = serverConfig;
        this.dataProvider = dataProvider;
        this.executor = executor;
        this.backgroundExecutor = backgroundExecutor;
    }

    @Override
    public Object get() {
        // Builds a new ReleaseRepository on each get(). serverConfig holds the ServerRouter.
        return new ReleaseRepository(
            this.serverConfig.get(),
            this.dataProvider.get(),
            this.executor.get(),
            this.backgroundExecutor.get());
    }
}
