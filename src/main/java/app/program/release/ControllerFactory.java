/*
 * Supplies ReleaseViewModel instances, each assembled from six collaborators: the terminal,
 * schedule, user and material repositories, the Application and the analytics tracker. The
 * constructor only keeps the providers, and every get() resolves all six anew and constructs a
 * separate view model.
 */
package app.program.release;

import android.app.Application;

import app.analytics.AnalyticsTracker;

import app.dispatch.UserRepository;

import app.material.paging.MaterialRepository;

import app.operate.factory.TerminalRepository;

import app.schedule.ScheduleRepository;

import dagger.internal.Factory;

public final class ControllerFactory implements Factory {
  public final javax.inject.Provider<TerminalRepository> screenProvider;
  public final javax.inject.Provider<ScheduleRepository> cacheProvider;
  public final javax.inject.Provider<UserRepository> dataProvider;
  public final javax.inject.Provider<MaterialRepository> deviceProvider;
  public final javax.inject.Provider<Application> appProvider;
  public final javax.inject.Provider<AnalyticsTracker> modelProvider;

  public ControllerFactory(
      javax.inject.Provider<TerminalRepository> screenProvider,
      javax.inject.Provider<ScheduleRepository> cacheProvider,
      javax.inject.Provider<UserRepository> dataProvider,
      javax.inject.Provider<MaterialRepository> deviceProvider,
      javax.inject.Provider<Application> appProvider,
      javax.inject.Provider<AnalyticsTracker> modelProvider) {
    this.screenProvider = screenProvider;
    this.cacheProvider = cacheProvider;
    this.dataProvider = dataProvider;
    this.deviceProvider = deviceProvider;
    this.appProvider = appProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public Object get() {
    // Arguments follow the constructor's declared order: screenProvider gives the
    // TerminalRepository, cacheProvider the ScheduleRepository, deviceProvider the
    // MaterialRepository and modelProvider the AnalyticsTracker.
    return new ReleaseViewModel(
        screenProvider.get(),
        cacheProvider.get(),
        dataProvider.get(),
        deviceProvider.get(),
        appProvider.get(),
        modelProvider.get());
  }
}
