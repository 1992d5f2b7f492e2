/*
 * Produces a SearchScheduleViewModel on each get call from six provided dependencies: the schedule
 * and program repositories, the analytics tracker, the user repository, the Application and
 * AppPreferences.
 */
package app.schedule.search;

import android.app.Application;

import app.analytics.AnalyticsTracker;
import app.dispatch.UserRepository;
import app.prefs.AppPreferences;
import app.schedule.ScheduleRepository;
import app.common.data.template.ProgramRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Of the schedule factories here, only this one also injects AppPreferences.
 */
public final class SearchScheduleViewModelFactory implements
    Factory {
  public final Provider<ScheduleRepository> viewProvider;

  public final Provider<ProgramRepository> cacheProvider;

  public final Provider<AnalyticsTracker> configProvider;

  public final Provider<UserRepository> dataProvider;

  public final Provider<Application> applicationProvider;

  public final Provider<AppPreferences> serviceProvider;

  /**
   * Compared with ScheduleListViewModelFactory, the user repository comes before the Application
   * here, so the two factories pass their arguments in different orders.
   */
  public SearchScheduleViewModelFactory(Provider<ScheduleRepository> viewProvider,
      Provider<ProgramRepository> cacheProvider,
      Provider<AnalyticsTracker> configProvider,
      Provider<UserRepository> dataProvider,
      Provider<Application> applicationProvider,
      Provider<AppPreferences> serviceProvider) {
    this.viewProvider = viewProvider;
    this.cacheProvider = cacheProvider;
    this.configProvider = configProvider;
    this.dataProvider = dataProvider;
    this.applicationProvider = applicationProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public Object get() {
    // Each provider is asked once per call, in the order shown.
    return new SearchScheduleViewModel(viewProvider.get(), cacheProvider.get(), configProvider.get(), dataProvider.get(), applicationProvider.get(), serviceProvider.get());
  }
}
