package app.material.paging;

import app.ralrato.api.ServerRouter;

import java.util.concurrent.Executor;

import k1.c.c;

public final class TaskRunnerFactory implements c<MaterialRepository> {
  public final m1.a.a<ServerRouter> storeProvider;
  public final m1.a.a<Executor> executorProvider;

  public TaskRunnerFactory(m1.a.a<ServerRouter> storeProvider, m1.a.a<Executor> executorProvider) {
    this.storeProvider = storeProvider;
    this.executorProvider = executorProvider;
  }

  /**
   * Each call builds a new MaterialRepository, passing the ServerRouter before the Executor.
   */
  @Override public MaterialRepository get() {
    return new MaterialRepository(storeProvider.get(), executorProvider.get());
  }
}
