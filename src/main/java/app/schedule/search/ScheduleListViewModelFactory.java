/*
 * Creates a ScheduleListViewModel on each get call from a schedule repository, a program
 * repository, an analytics tracker, the Application and a user repository, each resolved through
 * its own provider.
 */
package app.schedule.search;

import android.app.Application;

import app.analytics.AnalyticsTracker;
import app.dispatch.UserRepository;
import app.schedule.ScheduleRepository;
import app.common.data.template.ProgramRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ScheduleListViewModelFactory implements Factory {
  public final Provider<ScheduleRepository> viewProvider;

  public final Provider<ProgramRepository> cacheProvider;

  public final Provider<AnalyticsTracker> configProvider;

  public final Provider<Application> applicationProvider;

  public final Provider<UserRepository> dataProvider;

  /**
   * The constructor's parameter order matches the order in which get passes the resolved values,
   * so the positions line up one to one.
   */
  public ScheduleListViewModelFactory(Provider<ScheduleRepository> viewProvider,
      Provider<ProgramRepository> cacheProvider,
      Provider<AnalyticsTracker> configProvider,
      Provider<Application> applicationProvider,
      Provider<UserRepository> dataProvider) {
    this.viewProvider = viewProvider;
    this.cacheProvider = cacheProvider;
    this.configProvider = configProvider;
    this.applicationProvider = applicationProvider;
    this.dataProvider = dataProvider;
  }

  @Override
  public Object get() {
    // No instance is kept between calls, so every get builds a new view model.
    return new ScheduleListViewModel(viewProvider.get(), cacheProvider.get(), configProvider.get(), applicationProvider.get(), dataProvider.get());
  }
}
