package app.module.login;

import android.app.Application;

import app.prefs.AppPreferences;

import k1.c.c;

public final class LoginHelperFactory implements c {
  public final m1.a.a<Application> appProvider;
  public final m1.a.a<AppPreferences> storeProvider;

  public LoginHelperFactory(
      m1.a.a<Application> appProvider,
      m1.a.a<AppPreferences> storeProvider) {
    this.appProvider = appProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public Object get() {
    // Application is passed first and preferences second. Each call returns a new
    // WifiListViewModel.
    return new WifiListViewModel(appProvider.get(), storeProvider.get());
  }
}
