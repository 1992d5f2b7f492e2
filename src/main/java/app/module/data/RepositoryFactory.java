package app.module.data;

import app.dispatch.UserRepository;

import app.prefs.AppPreferences;

import k1.c.c;

public final class RepositoryFactory implements c {
  public final m1.a.a<UserRepository> dataProvider;
  public final m1.a.a<AppPreferences> cacheProvider;

  public RepositoryFactory(m1.a.a<UserRepository> dataProvider,
      m1.a.a<AppPreferences> cacheProvider) {
    this.dataProvider = dataProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public Object get() {
    // The user repository goes first and the preferences second, in the order the view model
    // constructor takes them.
    return new LocalActiveTerminalViewModel(dataProvider.get(), cacheProvider.get());
  }
}
