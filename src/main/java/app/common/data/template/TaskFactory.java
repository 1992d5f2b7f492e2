package app.common.data.template;

import app.ralrato.api.ServerRouter;
import app.ralrato.api.TemplateLoader;

import java.util.concurrent.Executor;

import k1.c.c;

public final class TaskFactory implements c<ProgramRepository> {
  public final m1.a.a<ServerRouter> storeProvider;
  public final m1.a.a<TemplateLoader> taskProvider;
  public final m1.a.a<Executor> executorProvider;

  public TaskFactory(m1.a.a<ServerRouter> storeProvider, m1.a.a<TemplateLoader> taskProvider, m1.a.a<Executor> executorProvider) {
    this.storeProvider = storeProvider;
    this.taskProvider = taskProvider;
    this.executorProvider = executorProvider;
  }

  /**
   * taskProvider supplies the TemplateLoader, and the arguments follow the constructor order of
   * router, loader, executor, giving a new repository per call.
   */
  @Override public ProgramRepository get() {
    return new ProgramRepository(storeProvider.get(), taskProvider.get(), executorProvider.get());
  }
}
