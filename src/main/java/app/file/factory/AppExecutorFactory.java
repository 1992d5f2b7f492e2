/*
 * Supplies AppExecutors instances for dependency injection from an Application provider and an
 * Executor provider.
 */
package app.file.factory;

import android.app.Application;

import java.util.concurrent.Executor;

import dagger.internal.Factory;

public final class AppExecutorFactory implements Factory<AppExecutors> {
  public final javax.inject.Provider<Application> applicationProvider;
  public final javax.inject.Provider<Executor> executorProvider;

  public AppExecutorFactory(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<Executor> executorProvider) {
    this.applicationProvider = applicationProvider;
    this.executorProvider = executorProvider;
  }

  /**
   * Builds a new AppExecutors per call, passing the Application first and the Executor second.
   */
  @Override public AppExecutors get() {
    return new AppExecutors(applicationProvider.get(), executorProvider.get());
  }
}
