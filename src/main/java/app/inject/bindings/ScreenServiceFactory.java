/*
 * Builds an InsertTextViewModel on each get call from a TerminalRepository, a UserRepository and
 * an AnalyticsTracker, each pulled from its own provider.
 */
package app.inject.bindings;

import app.analytics.AnalyticsTracker;
import app.dispatch.UserRepository;
import app.operate.factory.TerminalRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ScreenServiceFactory implements
    Factory {
  public final Provider<TerminalRepository> cacheProvider;

  public final Provider<UserRepository> dataProvider;

  public final Provider<AnalyticsTracker> configProvider;

  public ScreenServiceFactory(Provider<TerminalRepository> cacheProvider,
      Provider<UserRepository> dataProvider,
      Provider<AnalyticsTracker> configProvider) {
    this.cacheProvider = cacheProvider;
    this.dataProvider = dataProvider;
    this.configProvider = configProvider;
  }

  @Override
  public Object get() {
    // The providers are resolved left to right on every call, so each view model gets whatever
    // they return at that moment.
    return new InsertTextViewModel(cacheProvider.get(), dataProvider.get(), configProvider.get());
  }
}
