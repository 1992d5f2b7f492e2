/*
 * Creates a new LocalActiveTerminalViewModel on every get(). It resolves the UserRepository
 * provider first and the AppPreferences provider second, and passes them in that order.
 */
package app.module.data;

import app.dispatch.UserRepository;

import app.prefs.AppPreferences;

import dagger.internal.Factory;

public final class RepositoryFactory implements Factory {
  public final javax.inject.Provider<UserRepository> dataProvider;
  public final javax.inject.Provider<AppPreferences> cacheProvider;

  public RepositoryFactory(javax.inject.Provider<UserRepository> dataProvider,
      javax.inject.Provider<AppPreferences> cacheProvider) {
    this.dataProvider = dataProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public Object get() {
    return new LocalActiveTerminalViewModel(dataProvider.get(), cacheProvider.get());
  }
}
