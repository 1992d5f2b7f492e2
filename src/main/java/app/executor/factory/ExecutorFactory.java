/*
 * Injection factory that builds a new SadpManager around the Executor from its single provider on
 * every get call.
 */
package app.executor.factory;

import java.util.concurrent.Executor;

import dagger.internal.Factory;

public final class ExecutorFactory implements Factory<SadpManager> {
  public final javax.inject.Provider<Executor> executorProvider;

  public ExecutorFactory(javax.inject.Provider<Executor> executorProvider) {
    this.executorProvider = executorProvider;
  }

  @Override public SadpManager get() {
    return new SadpManager(executorProvider.get());
  }
}
