/*
 * Produces a new WifiListViewModel on each get() call from the Application and the AppPreferences,
 * taking each from its provider at call time rather than at construction.
 */
package app.module.login;

import android.app.Application;

import app.prefs.AppPreferences;

import dagger.internal.Factory;

public final class LoginHelperFactory implements Factory {
  public final javax.inject.Provider<Application> appProvider;
  public final javax.inject.Provider<AppPreferences> storeProvider;

  public LoginHelperFactory(
      javax.inject.Provider<Application> appProvider,
      javax.inject.Provider<AppPreferences> storeProvider) {
    this.appProvider = appProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public Object get() {
    return new WifiListViewModel(appProvider.get(), storeProvider.get());
  }
}
