package app.program.release;

import android.app.Application;

import app.analytics.AnalyticsTracker;

import app.dispatch.UserRepository;

import app.material.paging.MaterialRepository;

import app.operate.factory.TerminalRepository;

import app.schedule.ScheduleRepository;

import k1.c.c;

/**
 * Holds six sources, one per ReleaseViewModel argument. Here cacheProvider yields
 * ScheduleRepository and modelProvider yields AnalyticsTracker.
 */
public final class ControllerFactory implements c {
  public final m1.a.a<TerminalRepository> screenProvider;
  public final m1.a.a<ScheduleRepository> cacheProvider;
  public final m1.a.a<UserRepository> dataProvider;
  public final m1.a.a<MaterialRepository> deviceProvider;
  public final m1.a.a<Application> appProvider;
  public final m1.a.a<AnalyticsTracker> modelProvider;

  public ControllerFactory(
      m1.a.a<TerminalRepository> screenProvider,
      m1.a.a<ScheduleRepository> cacheProvider,
      m1.a.a<UserRepository> dataProvider,
      m1.a.a<MaterialRepository> deviceProvider,
      m1.a.a<Application> appProvider,
      m1.a.a<AnalyticsTracker> modelProvider) {
    this.screenProvider = screenProvider;
    this.cacheProvider = cacheProvider;
    this.dataProvider = dataProvider;
    this.deviceProvider = deviceProvider;
    this.appProvider = appProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public Object get() {
    // Each call resolves all six sources in declaration order and returns a new ReleaseViewModel.
    // Application is passed fifth and AnalyticsTracker last.
    return new ReleaseViewModel(
        screenProvider.get(),
        cacheProvider.get(),
        dataProvider.get(),
        deviceProvider.get(),
        appProvider.get(),
        modelProvider.get());
  }
}
