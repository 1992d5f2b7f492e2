package app.module.view;

import android.app.Application;

import k1.c.c;

public final class AppContextFactory implements c {
  public final m1.a.a<Application> appProvider;

  public AppContextFactory(m1.a.a<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public Object get() {
    // Builds a new factory object on every call from the Application it resolves.
    return new ConnectTerminalViewModelFactory(appProvider.get());
  }
}
