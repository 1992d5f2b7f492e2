package app.schedule.search;

import android.app.Application;

import app.analytics.AnalyticsTracker;
import app.dispatch.UserRepository;
import app.schedule.ScheduleRepository;
import app.common.data.template.ProgramRepository;
import k1.c.c;
import util.supplier.a;

public final class ScheduleListViewModelFactory implements c {
  public final a<ScheduleRepository> viewProvider;

  public final a<ProgramRepository> cacheProvider;

  public final a<AnalyticsTracker> configProvider;

  public final a<Application> applicationProvider;

  public final a<UserRepository> dataProvider;

  public ScheduleListViewModelFactory(a<ScheduleRepository> viewProvider,
      a<ProgramRepository> cacheProvider,
      a<AnalyticsTracker> configProvider,
      a<Application> applicationProvider,
      a<UserRepository> dataProvider) {
    this.viewProvider = viewProvider;
    this.cacheProvider = cacheProvider;
    this.configProvider = configProvider;
    this.applicationProvider = applicationProvider;
    this.dataProvider = dataProvider;
  }

  @Override
  public Object get() {
    // The user repository goes last, after the Application, whereas the search factory passes it
    // before the Application; order is per view model, so don't copy it between factories.
    return new ScheduleListViewModel(viewProvider.get(), cacheProvider.get(), configProvider.get(), applicationProvider.get(), dataProvider.get());
  }
}
