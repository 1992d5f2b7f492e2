/*
 * Builds a new ConnectTerminalViewModel each time get() is called, pulling the Application,
 * DatabaseManager, TerminalRepository and AppPreferences from their providers. The constructor
 * only stores the providers, so nothing is resolved until get() runs.
 */
package app.module.view;

import android.app.Application;

import app.directconnect.DatabaseManager;

import app.operate.factory.TerminalRepository;

import app.prefs.AppPreferences;

import dagger.internal.Factory;

public final class PresenterFactory implements Factory {
  public final javax.inject.Provider<Application> appProvider;
  public final javax.inject.Provider<DatabaseManager> configProvider;
  public final javax.inject.Provider<TerminalRepository> repoProvider;
  public final javax.inject.Provider<AppPreferences> storeProvider;

  public PresenterFactory(
      javax.inject.Provider<Application> appProvider,
      javax.inject.Provider<DatabaseManager> configProvider,
      javax.inject.Provider<TerminalRepository> repoProvider,
      javax.inject.Provider<AppPreferences> storeProvider) {
    this.appProvider = appProvider;
    this.configProvider = configProvider;
    this.repoProvider = repoProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public Object get() {
    // Providers are resolved left to right, in the order the view model's constructor takes them.
    return new ConnectTerminalViewModel(
        appProvider.get(),
        configProvider.get(),
        repoProvider.get(),
        storeProvider.get());
  }
}
