/*
 * Supplies ProgramSearchViewModel instances, each built from the program repository, preferences,
 * picture store, analytics tracker, user repository and Application. Each get() resolves all six
 * providers afresh and constructs a separate view model, and the factory keeps no other state.
 */
package app.program.release;

import android.app.Application;

import app.analytics.AnalyticsTracker;

import app.common.data.template.ProgramRepository;

import app.data.picture.ProgramPictureStore;

import app.dispatch.UserRepository;

import app.prefs.AppPreferences;

import dagger.internal.Factory;

public final class PlayerFactory implements Factory {
  public final javax.inject.Provider<ProgramRepository> tokenProvider;
  public final javax.inject.Provider<AppPreferences> cacheProvider;
  public final javax.inject.Provider<ProgramPictureStore> modelProvider;
  public final javax.inject.Provider<AnalyticsTracker> deviceProvider;
  public final javax.inject.Provider<UserRepository> dataProvider;
  public final javax.inject.Provider<Application> appProvider;

  public PlayerFactory(
      javax.inject.Provider<ProgramRepository> tokenProvider,
      javax.inject.Provider<AppPreferences> cacheProvider,
      javax.inject.Provider<ProgramPictureStore> modelProvider,
      javax.inject.Provider<AnalyticsTracker> deviceProvider,
      javax.inject.Provider<UserRepository> dataProvider,
      javax.inject.Provider<Application> appProvider) {
    this.tokenProvider = tokenProvider;
    this.cacheProvider = cacheProvider;
    this.modelProvider = modelProvider;
    this.deviceProvider = deviceProvider;
    this.dataProvider = dataProvider;
    this.appProvider = appProvider;
  }

  @Override
  public Object get() {
    // Argument order follows the constructor: tokenProvider gives the ProgramRepository,
    // cacheProvider the AppPreferences, modelProvider the ProgramPictureStore and deviceProvider
    // the AnalyticsTracker.
    return new ProgramSearchViewModel(
        tokenProvider.get(),
        cacheProvider.get(),
        modelProvider.get(),
        deviceProvider.get(),
        dataProvider.get(),
        appProvider.get());
  }
}
