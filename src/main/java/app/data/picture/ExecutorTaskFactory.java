package app.data.picture;

import app.ralrato.api.ApiTag;

import java.util.concurrent.Executor;

import k1.c.c;

public final class ExecutorTaskFactory implements c<NetSdkPictureSaver> {
  public final m1.a.a<ApiTag> repositoryProvider;
  public final m1.a.a<Executor> executorProvider;

  public ExecutorTaskFactory(m1.a.a<ApiTag> repositoryProvider, m1.a.a<Executor> executorProvider) {
    this.repositoryProvider = repositoryProvider;
    this.executorProvider = executorProvider;
  }

  /**
   * repositoryProvider supplies the ApiTag, which is passed first, and each call builds a new
   * NetSdkPictureSaver.
   */
  @Override public NetSdkPictureSaver get() {
    return new NetSdkPictureSaver(repositoryProvider.get(), executorProvider.get());
  }
}
