/*
 * Creates a NetSdkPictureSaver for dependency injection from an ApiTag provider and an Executor
 * provider.
 */
package app.data.picture;

import app.ralrato.api.ApiTag;

import java.util.concurrent.Executor;

import dagger.internal.Factory;

public final class ExecutorTaskFactory implements Factory<NetSdkPictureSaver> {
  public final javax.inject.Provider<ApiTag> repositoryProvider;
  public final javax.inject.Provider<Executor> executorProvider;

  public ExecutorTaskFactory(javax.inject.Provider<ApiTag> repositoryProvider, javax.inject.Provider<Executor> executorProvider) {
    this.repositoryProvider = repositoryProvider;
    this.executorProvider = executorProvider;
  }

  /**
   * Each call builds a new saver and asks each provider once, the ApiTag provider first and the
   * Executor provider second.
   */
  @Override public NetSdkPictureSaver get() {
    return new NetSdkPictureSaver(repositoryProvider.get(), executorProvider.get());
  }
}
