package app.schedule.search;

import android.app.Application;

import app.analytics.AnalyticsTracker;
import app.dispatch.UserRepository;
import app.prefs.AppPreferences;
import app.schedule.ScheduleRepository;
import app.common.data.template.ProgramRepository;
import k1.c.c;
import util.supplier.a;

public final class SearchScheduleViewModelFactory implements
    c {
  public final a<ScheduleRepository> viewProvider;

  public final a<ProgramRepository> cacheProvider;

  public final a<AnalyticsTracker> configProvider;

  public final a<UserRepository> dataProvider;

  public final a<Application> applicationProvider;

  public final a<AppPreferences> serviceProvider;

  /**
   * Each provider is stored unchanged; nothing is resolved until get runs.
   */
  public SearchScheduleViewModelFactory(a<ScheduleRepository> viewProvider,
      a<ProgramRepository> cacheProvider,
      a<AnalyticsTracker> configProvider,
      a<UserRepository> dataProvider,
      a<Application> applicationProvider,
      a<AppPreferences> serviceProvider) {
    this.viewProvider = viewProvider;
    this.cacheProvider = cacheProvider;
    this.configProvider = configProvider;
    this.dataProvider = dataProvider;
    this.applicationProvider = applicationProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public Object get() {
    // Six dependencies pass positionally in field order, schedule repository through preferences;
    // Java evaluates the get calls left to right, so providers are queried in that order.
    return new SearchScheduleViewModel(viewProvider.get(), cacheProvider.get(), configProvider.get(), dataProvider.get(), applicationProvider.get(), serviceProvider.get());
  }
}
