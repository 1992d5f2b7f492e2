/*
 * Dagger factory that builds a UserRepository from four injected providers. Each call to get()
 * asks every provider for one value, in ServerRouter, HcpClient, DirectConnectClient, Executor
 * order, and constructs a new UserRepository from them, returned as Object. Whether those
 * arguments are shared between calls depends on the providers passed to the constructor.
 */
package app.dispatch;

import app.ralrato.api.ServerRouter;
import app.directconnect.DirectConnectClient;
import app.hcp.client.HcpClient;
import java.util.concurrent.Executor;

public final class PresenterProvider implements dagger.internal.Factory {
    public final javax.inject.Provider<ServerRouter> appProvider;
    public final javax.inject.Provider<HcpClient> repositoryProvider;
    public final javax.inject.Provider<DirectConnectClient> schedulerProvider;
    public final javax.inject.Provider<Executor> executorProvider;

    public PresenterProvider(javax.inject.Provider<ServerRouter> appProvider, javax.inject.Provider<HcpClient> repositoryProvider, javax.inject.Provider<DirectConnectClient> schedulerProvider, javax.inject.Provider<Executor> executorProvider) {
        this.appProvider = appProvider;
        this.repositoryProvider = repositoryProvider;
        this.schedulerProvider = schedulerProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public Object get() {
        return new UserRepository(appProvider.get(), repositoryProvider.get(), schedulerProvider.get(), executorProvider.get());
    }
}
