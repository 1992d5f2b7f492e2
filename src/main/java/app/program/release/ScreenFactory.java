package app.program.release;

import android.app.Application;

import app.analytics.AnalyticsTracker;

import app.common.data.template.ProgramRepository;

import app.data.picture.ProgramPictureStore;

import app.dispatch.UserRepository;

import k1.c.c;

/**
 * Field names do not follow the types: cacheProvider yields AnalyticsTracker and modelProvider
 * yields ProgramPictureStore.
 */
public final class ScreenFactory implements c {
  public final m1.a.a<ProgramRepository> tokenProvider;
  public final m1.a.a<AnalyticsTracker> cacheProvider;
  public final m1.a.a<ProgramPictureStore> modelProvider;
  public final m1.a.a<UserRepository> dataProvider;
  public final m1.a.a<Application> appProvider;

  public ScreenFactory(
      m1.a.a<ProgramRepository> tokenProvider,
      m1.a.a<AnalyticsTracker> cacheProvider,
      m1.a.a<ProgramPictureStore> modelProvider,
      m1.a.a<UserRepository> dataProvider,
      m1.a.a<Application> appProvider) {
    this.tokenProvider = tokenProvider;
    this.cacheProvider = cacheProvider;
    this.modelProvider = modelProvider;
    this.dataProvider = dataProvider;
    this.appProvider = appProvider;
  }

  @Override
  public Object get() {
    // The argument types go in the same order as in ReceiverFactory, even though the fields there
    // are named differently.
    return new ProgramEditViewModel(
        tokenProvider.get(),
        cacheProvider.get(),
        modelProvider.get(),
        dataProvider.get(),
        appProvider.get());
  }
}
