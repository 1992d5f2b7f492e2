package app.executor.factory;

import java.util.concurrent.Executor;

import k1.c.c;

public final class ExecutorFactory implements c<SadpManager> {
  public final m1.a.a<Executor> executorProvider;

  public ExecutorFactory(m1.a.a<Executor> executorProvider) {
    this.executorProvider = executorProvider;
  }

  @Override public SadpManager get() {
    // Each call builds a new SadpManager around the supplied Executor.
    return new SadpManager(executorProvider.get());
  }
}
