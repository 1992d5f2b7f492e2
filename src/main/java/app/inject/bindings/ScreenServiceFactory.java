package app.inject.bindings;

import app.analytics.AnalyticsTracker;
import app.dispatch.UserRepository;
import app.operate.factory.TerminalRepository;
import k1.c.c;
import util.supplier.a;

public final class ScreenServiceFactory implements
    c {
  public final a<TerminalRepository> cacheProvider;

  public final a<UserRepository> dataProvider;

  public final a<AnalyticsTracker> configProvider;

  public ScreenServiceFactory(a<TerminalRepository> cacheProvider,
      a<UserRepository> dataProvider,
      a<AnalyticsTracker> configProvider) {
    this.cacheProvider = cacheProvider;
    this.dataProvider = dataProvider;
    this.configProvider = configProvider;
  }

  @Override
  public Object get() {
    // Arguments bind by position: terminal repository, user repository, tracker. Each call fetches
    // all three and returns a new InsertTextViewModel.
    return new InsertTextViewModel(cacheProvider.get(), dataProvider.get(), configProvider.get());
  }
}
