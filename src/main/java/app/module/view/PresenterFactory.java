package app.module.view;

import android.app.Application;

import app.directconnect.DatabaseManager;

import app.operate.factory.TerminalRepository;

import app.prefs.AppPreferences;

import k1.c.c;

/**
 * Holds one source per constructor argument. Nothing is resolved until get() is called.
 */
public final class PresenterFactory implements c {
  public final m1.a.a<Application> appProvider;
  public final m1.a.a<DatabaseManager> configProvider;
  public final m1.a.a<TerminalRepository> repoProvider;
  public final m1.a.a<AppPreferences> storeProvider;

  public PresenterFactory(
      m1.a.a<Application> appProvider,
      m1.a.a<DatabaseManager> configProvider,
      m1.a.a<TerminalRepository> repoProvider,
      m1.a.a<AppPreferences> storeProvider) {
    this.appProvider = appProvider;
    this.configProvider = configProvider;
    this.repoProvider = repoProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public Object get() {
    // Each call resolves all four sources in field order and builds a new view model. This order
    // must match its constructor.
    return new ConnectTerminalViewModel(
        appProvider.get(),
        configProvider.get(),
        repoProvider.get(),
        storeProvider.get());
  }
}
