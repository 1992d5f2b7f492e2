/*
 * Creates a ScheduleSearchViewModel on each get call from four provided dependencies: the schedule
 * repository, the user repository, the analytics tracker and the Application.
 */
package app.schedule.search;

import android.app.Application;

import app.analytics.AnalyticsTracker;
import app.dispatch.UserRepository;
import app.schedule.ScheduleRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * The fields keep the providers rather than the resolved objects, so constructing this factory
 * resolves nothing.
 */
public final class MultiScheduleViewModelFactory implements Factory {
  public final Provider<ScheduleRepository> viewProvider;

  public final Provider<UserRepository> dataProvider;

  public final Provider<AnalyticsTracker> configProvider;

  public final Provider<Application> applicationProvider;

  public MultiScheduleViewModelFactory(Provider<ScheduleRepository> viewProvider,
      Provider<UserRepository> dataProvider,
      Provider<AnalyticsTracker> configProvider,
      Provider<Application> applicationProvider) {
    this.viewProvider = viewProvider;
    this.dataProvider = dataProvider;
    this.configProvider = configProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Object get() {
    // Arguments follow the field order: schedule repository, user repository, tracker,
    // Application, each resolved freshly on this call.
    return new ScheduleSearchViewModel(viewProvider.get(), dataProvider.get(), configProvider.get(), applicationProvider.get());
  }
}
