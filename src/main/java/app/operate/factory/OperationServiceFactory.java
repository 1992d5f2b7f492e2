package app.operate.factory;

import app.directconnect.DirectConnectClient;
import app.directconnect.PublishCallFactory;
import app.dispatch.UserRepository;
import app.ralrato.api.ServerRouter;

import java.util.concurrent.Executor;

import k1.c.c;

public final class OperationServiceFactory implements c<TerminalRepository> {
  public final m1.a.a<ServerRouter> storeProvider;
  public final m1.a.a<PublishCallFactory> taskProvider;
  public final m1.a.a<DirectConnectClient> fileProvider;
  public final m1.a.a<UserRepository> settingsProvider;
  public final m1.a.a<Executor> executorProvider;

  /**
   * Field names differ from their types: taskProvider holds the PublishCallFactory, fileProvider
   * the DirectConnectClient, settingsProvider the UserRepository.
   */
  public OperationServiceFactory(m1.a.a<ServerRouter> storeProvider, m1.a.a<PublishCallFactory> taskProvider, m1.a.a<DirectConnectClient> fileProvider, m1.a.a<UserRepository> settingsProvider, m1.a.a<Executor> executorProvider) {
    this.storeProvider = storeProvider;
    this.taskProvider = taskProvider;
    this.fileProvider = fileProvider;
    this.settingsProvider = settingsProvider;
    this.executorProvider = executorProvider;
  }

  @Override public TerminalRepository get() {
    // Each call resolves all five providers and builds a new TerminalRepository in this argument
    // order.
    return new TerminalRepository(storeProvider.get(), taskProvider.get(), fileProvider.get(), settingsProvider.get(), executorProvider.get());
  }
}
