package app.dispatch;

import app.ralrato.api.ServerRouter;
import app.directconnect.DirectConnectClient;
import app.hcp.client.HcpClient;
import java.util.concurrent.Executor;

/**
 * Provider that assembles a UserRepository from four injected providers.
 */
public final class PresenterProvider implements k1.c.c {
    public final m1.a.a<ServerRouter> appProvider;
    public final m1.a.a<HcpClient> repositoryProvider;
    public final m1.a.a<DirectConnectClient> schedulerProvider;
    public final m1.a.a<Executor> executorProvider;

    public PresenterProvider(m1.a.a<ServerRouter> appProvider, m1.a.a<HcpClient> repositoryProvider, m1.a.a<DirectConnectClient> schedulerProvider, m1.a.a<Executor> executorProvider) {
        this.appProvider = appProvider;
        this.repositoryProvider = repositoryProvider;
        this.schedulerProvider = schedulerProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public Object get() {
        // Each get() pulls all four dependencies and builds a new UserRepository. Nothing is
        // cached, so two calls yield two instances. Arguments go in constructor order: router, HCP
        // client, direct-connect client, executor.
        return new UserRepository(appProvider.get(), repositoryProvider.get(), schedulerProvider.get(), executorProvider.get());
    }
}
