package app.program.release;

import android.app.Application;

import app.analytics.AnalyticsTracker;

import app.common.data.template.ProgramRepository;

import app.data.picture.ProgramPictureStore;

import app.dispatch.UserRepository;

import k1.c.c;

/**
 * Here cacheProvider yields ProgramPictureStore, unlike ScreenFactory, where the same name yields
 * AnalyticsTracker.
 */
public final class ReceiverFactory implements c {
  public final m1.a.a<ProgramRepository> tokenProvider;
  public final m1.a.a<AnalyticsTracker> modelProvider;
  public final m1.a.a<ProgramPictureStore> cacheProvider;
  public final m1.a.a<UserRepository> dataProvider;
  public final m1.a.a<Application> appProvider;

  public ReceiverFactory(
      m1.a.a<ProgramRepository> tokenProvider,
      m1.a.a<AnalyticsTracker> modelProvider,
      m1.a.a<ProgramPictureStore> cacheProvider,
      m1.a.a<UserRepository> dataProvider,
      m1.a.a<Application> appProvider) {
    this.tokenProvider = tokenProvider;
    this.modelProvider = modelProvider;
    this.cacheProvider = cacheProvider;
    this.dataProvider = dataProvider;
    this.appProvider = appProvider;
  }

  @Override
  public Object get() {
    // Passes ProgramRepository, AnalyticsTracker, ProgramPictureStore, UserRepository and
    // Application, in that order.
    return new MultiOperateProgramViewModel(
        tokenProvider.get(),
        modelProvider.get(),
        cacheProvider.get(),
        dataProvider.get(),
        appProvider.get());
  }
}
