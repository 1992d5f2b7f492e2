/*
 * Wraps the Application provider and, on every get(), constructs a fresh
 * ConnectTerminalViewModelFactory around the Application it supplies at that moment.
 */
package app.module.view;

import android.app.Application;

import dagger.internal.Factory;

public final class AppContextFactory implements Factory {
  public final javax.inject.Provider<Application> appProvider;

  public AppContextFactory(javax.inject.Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public Object get() {
    return new ConnectTerminalViewModelFactory(appProvider.get());
  }
}
