/*
 * Creates a new ProgramEditViewModel on every get() from the same five dependency types that
 * ReceiverFactory uses, in the same parameter order. The providers are kept as final fields and
 * are resolved only when get() runs.
 */
package app.program.release;

import android.app.Application;

import app.analytics.AnalyticsTracker;

import app.common.data.template.ProgramRepository;

import app.data.picture.ProgramPictureStore;

import app.dispatch.UserRepository;

import dagger.internal.Factory;

public final class ScreenFactory implements Factory {
  public final javax.inject.Provider<ProgramRepository> tokenProvider;
  public final javax.inject.Provider<AnalyticsTracker> cacheProvider;
  public final javax.inject.Provider<ProgramPictureStore> modelProvider;
  public final javax.inject.Provider<UserRepository> dataProvider;
  public final javax.inject.Provider<Application> appProvider;

  public ScreenFactory(
      javax.inject.Provider<ProgramRepository> tokenProvider,
      javax.inject.Provider<AnalyticsTracker> cacheProvider,
      javax.inject.Provider<ProgramPictureStore> modelProvider,
      javax.inject.Provider<UserRepository> dataProvider,
      javax.inject.Provider<Application> appProvider) {
    this.tokenProvider = tokenProvider;
    this.cacheProvider = cacheProvider;
    this.modelProvider = modelProvider;
    this.dataProvider = dataProvider;
    this.appProvider = appProvider;
  }

  @Override
  public Object get() {
    // Here cacheProvider yields the AnalyticsTracker and modelProvider the ProgramPictureStore,
    // the reverse of ReceiverFactory's field naming, so match by type when editing either factory.
    return new ProgramEditViewModel(
        tokenProvider.get(),
        cacheProvider.get(),
        modelProvider.get(),
        dataProvider.get(),
        appProvider.get());
  }
}
