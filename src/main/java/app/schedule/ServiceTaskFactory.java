package app.schedule;

import app.directconnect.PublishCallFactory;
import app.ralrato.api.ServerRouter;

import java.util.concurrent.Executor;

import k1.c.c;

public final class ServiceTaskFactory implements c<ScheduleRepository> {
  public final m1.a.a<ServerRouter> storeProvider;
  public final m1.a.a<PublishCallFactory> serviceProvider;
  public final m1.a.a<Executor> executorProvider;

  public ServiceTaskFactory(m1.a.a<ServerRouter> storeProvider, m1.a.a<PublishCallFactory> serviceProvider, m1.a.a<Executor> executorProvider) {
    this.storeProvider = storeProvider;
    this.serviceProvider = serviceProvider;
    this.executorProvider = executorProvider;
  }

  @Override public ScheduleRepository get() {
    // serviceProvider supplies the PublishCallFactory, and the arguments go router, call factory,
    // executor, giving a new repository per call.
    return new ScheduleRepository(storeProvider.get(), serviceProvider.get(), executorProvider.get());
  }
}
