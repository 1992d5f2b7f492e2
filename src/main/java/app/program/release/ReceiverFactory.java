/*
 * Creates a new MultiOperateProgramViewModel on every get() from five providers: the program
 * repository, analytics tracker, picture store, user repository and Application. The constructor
 * stores them without resolving any.
 */
package app.program.release;

import android.app.Application;

import app.analytics.AnalyticsTracker;

import app.common.data.template.ProgramRepository;

import app.data.picture.ProgramPictureStore;

import app.dispatch.UserRepository;

import dagger.internal.Factory;

public final class ReceiverFactory implements Factory {
  public final javax.inject.Provider<ProgramRepository> tokenProvider;
  public final javax.inject.Provider<AnalyticsTracker> modelProvider;
  public final javax.inject.Provider<ProgramPictureStore> cacheProvider;
  public final javax.inject.Provider<UserRepository> dataProvider;
  public final javax.inject.Provider<Application> appProvider;

  public ReceiverFactory(
      javax.inject.Provider<ProgramRepository> tokenProvider,
      javax.inject.Provider<AnalyticsTracker> modelProvider,
      javax.inject.Provider<ProgramPictureStore> cacheProvider,
      javax.inject.Provider<UserRepository> dataProvider,
      javax.inject.Provider<Application> appProvider) {
    this.tokenProvider = tokenProvider;
    this.modelProvider = modelProvider;
    this.cacheProvider = cacheProvider;
    this.dataProvider = dataProvider;
    this.appProvider = appProvider;
  }

  @Override
  public Object get() {
    // Resolution order is ProgramRepository, AnalyticsTracker, ProgramPictureStore,
    // UserRepository, Application, matching the parameter order. Here modelProvider carries the
    // tracker and cacheProvider the picture store.
    return new MultiOperateProgramViewModel(
        tokenProvider.get(),
        modelProvider.get(),
        cacheProvider.get(),
        dataProvider.get(),
        appProvider.get());
  }
}
