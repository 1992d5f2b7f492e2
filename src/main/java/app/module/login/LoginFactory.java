package app.module.login;

import app.directconnect.DatabaseManager;

import app.dispatch.UserRepository;

import app.executor.factory.SadpManager;

import app.operate.factory.TerminalRepository;

import app.prefs.AppPreferences;

import k1.c.c;

/**
 * Field names do not follow the types: configProvider yields DatabaseManager and storeProvider
 * yields AppPreferences.
 */
public final class LoginFactory implements c {
  public final m1.a.a<SadpManager> sourceProvider;
  public final m1.a.a<DatabaseManager> configProvider;
  public final m1.a.a<TerminalRepository> repoProvider;
  public final m1.a.a<UserRepository> dataProvider;
  public final m1.a.a<AppPreferences> storeProvider;

  public LoginFactory(
      m1.a.a<SadpManager> sourceProvider,
      m1.a.a<DatabaseManager> configProvider,
      m1.a.a<TerminalRepository> repoProvider,
      m1.a.a<UserRepository> dataProvider,
      m1.a.a<AppPreferences> storeProvider) {
    this.sourceProvider = sourceProvider;
    this.configProvider = configProvider;
    this.repoProvider = repoProvider;
    this.dataProvider = dataProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public Object get() {
    // All five sources are resolved in parameter order on every call. Reordering them needs the
    // same change in SadpSearchViewModel.
    return new SadpSearchViewModel(
        sourceProvider.get(),
        configProvider.get(),
        repoProvider.get(),
        dataProvider.get(),
        storeProvider.get());
  }
}
