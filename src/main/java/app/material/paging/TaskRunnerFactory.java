/*
 * Supplies MaterialRepository instances for dependency injection, built from a ServerRouter
 * provider and an Executor provider.
 */
package app.material.paging;

import app.ralrato.api.ServerRouter;

import java.util.concurrent.Executor;

import dagger.internal.Factory;

public final class TaskRunnerFactory implements Factory<MaterialRepository> {
  public final javax.inject.Provider<ServerRouter> storeProvider;
  public final javax.inject.Provider<Executor> executorProvider;

  public TaskRunnerFactory(javax.inject.Provider<ServerRouter> storeProvider, javax.inject.Provider<Executor> executorProvider) {
    this.storeProvider = storeProvider;
    this.executorProvider = executorProvider;
  }

  /**
   * Each call asks both providers once and wraps the results in a new repository.
   */
  @Override public MaterialRepository get() {
    return new MaterialRepository(storeProvider.get(), executorProvider.get());
  }
}
