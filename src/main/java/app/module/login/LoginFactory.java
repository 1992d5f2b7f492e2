/*
 * Assembles a SadpSearchViewModel from five injected providers and creates a new instance on each
 * get() call. The constructor stores the providers as final fields, and they are only read
 * afterwards, so one factory can serve repeated requests.
 */
package app.module.login;

import app.directconnect.DatabaseManager;

import app.dispatch.UserRepository;

import app.executor.factory.SadpManager;

import app.operate.factory.TerminalRepository;

import app.prefs.AppPreferences;

import dagger.internal.Factory;

public final class LoginFactory implements Factory {
  public final javax.inject.Provider<SadpManager> sourceProvider;
  public final javax.inject.Provider<DatabaseManager> configProvider;
  public final javax.inject.Provider<TerminalRepository> repoProvider;
  public final javax.inject.Provider<UserRepository> dataProvider;
  public final javax.inject.Provider<AppPreferences> storeProvider;

  public LoginFactory(
      javax.inject.Provider<SadpManager> sourceProvider,
      javax.inject.Provider<DatabaseManager> configProvider,
      javax.inject.Provider<TerminalRepository> repoProvider,
      javax.inject.Provider<UserRepository> dataProvider,
      javax.inject.Provider<AppPreferences> storeProvider) {
    this.sourceProvider = sourceProvider;
    this.configProvider = configProvider;
    this.repoProvider = repoProvider;
    this.dataProvider = dataProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public Object get() {
    // Each provider is queried once per call, in the order SadpManager, DatabaseManager,
    // TerminalRepository, UserRepository, AppPreferences, which is the view model's parameter
    // order.
    return new SadpSearchViewModel(
        sourceProvider.get(),
        configProvider.get(),
        repoProvider.get(),
        dataProvider.get(),
        storeProvider.get());
  }
}
