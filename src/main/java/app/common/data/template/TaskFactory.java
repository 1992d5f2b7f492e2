/*
 * Supplies ProgramRepository instances for dependency injection. Each get call pulls one value
 * from each of three providers, in constructor-parameter order, and passes them to a new
 * repository.
 */
package app.common.data.template;

import app.ralrato.api.ServerRouter;
import app.ralrato.api.TemplateLoader;

import java.util.concurrent.Executor;

import dagger.internal.Factory;

public final class TaskFactory implements Factory<ProgramRepository> {
  public final javax.inject.Provider<ServerRouter> storeProvider;
  public final javax.inject.Provider<TemplateLoader> taskProvider;
  public final javax.inject.Provider<Executor> executorProvider;

  public TaskFactory(javax.inject.Provider<ServerRouter> storeProvider, javax.inject.Provider<TemplateLoader> taskProvider, javax.inject.Provider<Executor> executorProvider) {
    this.storeProvider = storeProvider;
    this.taskProvider = taskProvider;
    this.executorProvider = executorProvider;
  }

  /**
   * Returns a fresh repository per call. Whether the router, loader and executor are shared across
   * calls depends on what the providers return.
   */
  @Override public ProgramRepository get() {
    return new ProgramRepository(storeProvider.get(), taskProvider.get(), executorProvider.get());
  }
}
