package app.program.release;

import android.app.Application;

import app.analytics.AnalyticsTracker;

import app.common.data.template.ProgramRepository;

import app.data.picture.ProgramPictureStore;

import app.dispatch.UserRepository;

import app.prefs.AppPreferences;

import k1.c.c;

/**
 * Unlike ScreenFactory and ReceiverFactory, this factory also takes AppPreferences, which is
 * passed second.
 */
public final class PlayerFactory implements c {
  public final m1.a.a<ProgramRepository> tokenProvider;
  public final m1.a.a<AppPreferences> cacheProvider;
  public final m1.a.a<ProgramPictureStore> modelProvider;
  public final m1.a.a<AnalyticsTracker> deviceProvider;
  public final m1.a.a<UserRepository> dataProvider;
  public final m1.a.a<Application> appProvider;

  public PlayerFactory(
      m1.a.a<ProgramRepository> tokenProvider,
      m1.a.a<AppPreferences> cacheProvider,
      m1.a.a<ProgramPictureStore> modelProvider,
      m1.a.a<AnalyticsTracker> deviceProvider,
      m1.a.a<UserRepository> dataProvider,
      m1.a.a<Application> appProvider) {
    this.tokenProvider = tokenProvider;
    this.cacheProvider = cacheProvider;
    this.modelProvider = modelProvider;
    this.deviceProvider = deviceProvider;
    this.dataProvider = dataProvider;
    this.appProvider = appProvider;
  }

  @Override
  public Object get() {
    // Passes ProgramRepository, AppPreferences, ProgramPictureStore, AnalyticsTracker,
    // UserRepository and Application, in that order. The order must match ProgramSearchViewModel's
    // constructor.
    return new ProgramSearchViewModel(
        tokenProvider.get(),
        cacheProvider.get(),
        modelProvider.get(),
        deviceProvider.get(),
        dataProvider.get(),
        appProvider.get());
  }
}
