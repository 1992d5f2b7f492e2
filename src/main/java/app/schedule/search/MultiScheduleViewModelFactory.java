package app.schedule.search;

import android.app.Application;

import app.analytics.AnalyticsTracker;
import app.dispatch.UserRepository;
import app.schedule.ScheduleRepository;
import k1.c.c;
import util.supplier.a;

public final class MultiScheduleViewModelFactory implements c {
  public final a<ScheduleRepository> viewProvider;

  public final a<UserRepository> dataProvider;

  public final a<AnalyticsTracker> configProvider;

  public final a<Application> applicationProvider;

  public MultiScheduleViewModelFactory(a<ScheduleRepository> viewProvider,
      a<UserRepository> dataProvider,
      a<AnalyticsTracker> configProvider,
      a<Application> applicationProvider) {
    this.viewProvider = viewProvider;
    this.dataProvider = dataProvider;
    this.configProvider = configProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Object get() {
    // Unlike the list and search factories, the user repository comes second, ahead of the
    // tracker; keep this order matched to the view model's parameters. New instance per call.
    return new MultiScheduleViewModel(viewProvider.get(), dataProvider.get(), configProvider.get(), applicationProvider.get());
  }
}
