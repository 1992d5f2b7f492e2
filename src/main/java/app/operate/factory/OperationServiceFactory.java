/*
 * Builds a TerminalRepository for dependency injection from five providers: a ServerRouter, a
 * PublishCallFactory, a DirectConnectClient, a UserRepository and an Executor. Each get call asks
 * every provider once, in that order, and returns a new repository.
 */
package app.operate.factory;

import app.directconnect.DirectConnectClient;
import app.directconnect.PublishCallFactory;
import app.dispatch.UserRepository;
import app.ralrato.api.ServerRouter;

import java.util.concurrent.Executor;

import dagger.internal.Factory;

public final class OperationServiceFactory implements Factory<TerminalRepository> {
  public final javax.inject.Provider<ServerRouter> storeProvider;
  public final javax.inject.Provider<PublishCallFactory> taskProvider;
  public final javax.inject.Provider<DirectConnectClient> fileProvider;
  public final javax.inject.Provider<UserRepository> settingsProvider;
  public final javax.inject.Provider<Executor> executorProvider;

  public OperationServiceFactory(javax.inject.Provider<ServerRouter> storeProvider, javax.inject.Provider<PublishCallFactory> taskProvider, javax.inject.Provider<DirectConnectClient> fileProvider, javax.inject.Provider<UserRepository> settingsProvider, javax.inject.Provider<Executor> executorProvider) {
    this.storeProvider = storeProvider;
    this.taskProvider = taskProvider;
    this.fileProvider = fileProvider;
    this.settingsProvider = settingsProvider;
    this.executorProvider = executorProvider;
  }

  /**
   * Only the repository is new on each call. Whether the five dependencies are fresh or shared is
   * decided by the providers passed to the constructor.
   */
  @Override public TerminalRepository get() {
    return new TerminalRepository(storeProvider.get(), taskProvider.get(), fileProvider.get(), settingsProvider.get(), executorProvider.get());
  }
}
