package app.file.factory;

import android.app.Application;

import java.util.concurrent.Executor;

import k1.c.c;

public final class AppExecutorFactory implements c<AppExecutors> {
  public final m1.a.a<Application> applicationProvider;
  public final m1.a.a<Executor> executorProvider;

  public AppExecutorFactory(m1.a.a<Application> applicationProvider, m1.a.a<Executor> executorProvider) {
    this.applicationProvider = applicationProvider;
    this.executorProvider = executorProvider;
  }

  /**
   * Each call builds a new AppExecutors, passing the Application before the Executor.
   */
  @Override public AppExecutors get() {
    return new AppExecutors(applicationProvider.get(), executorProvider.get());
  }
}
