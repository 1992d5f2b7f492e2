/*
 * Supplies ScheduleRepository instances for dependency injection from a ServerRouter, a
 * PublishCallFactory and an Executor, each taken from its own provider when get is called.
 */
package app.schedule;

import app.directconnect.PublishCallFactory;
import app.ralrato.api.ServerRouter;

import java.util.concurrent.Executor;

import dagger.internal.Factory;

public final class ServiceTaskFactory implements Factory<ScheduleRepository> {
  public final javax.inject.Provider<ServerRouter> storeProvider;
  public final javax.inject.Provider<PublishCallFactory> serviceProvider;
  public final javax.inject.Provider<Executor> executorProvider;

  public ServiceTaskFactory(javax.inject.Provider<ServerRouter> storeProvider, javax.inject.Provider<PublishCallFactory> serviceProvider, javax.inject.Provider<Executor> executorProvider) {
    this.storeProvider = storeProvider;
    this.serviceProvider = serviceProvider;
    this.executorProvider = executorProvider;
  }

  /**
   * Builds a new repository per call, with the router first, the call factory second and the
   * executor last.
   */
  @Override public ScheduleRepository get() {
    return new ScheduleRepository(storeProvider.get(), serviceProvider.get(), executorProvider.get());
  }
}
