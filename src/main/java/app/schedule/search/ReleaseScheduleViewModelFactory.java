package app.schedule.search;

import app.analytics.AnalyticsTracker;
import app.dispatch.UserRepository;
import app.material.paging.MaterialRepository;
import app.release.data.ReleaseRepository;
import app.schedule.ScheduleRepository;
import k1.c.c;
import util.supplier.a;

public final class ReleaseScheduleViewModelFactory implements c {
  public final a<AnalyticsTracker> configProvider;

  public final a<UserRepository> dataProvider;

  public final a<MaterialRepository> sourceProvider;

  public final a<ScheduleRepository> cacheProvider;

  public final a<ReleaseRepository> storeProvider;

  /**
   * Providers are only stored here; none is read until get runs.
   */
  public ReleaseScheduleViewModelFactory(a<AnalyticsTracker> configProvider,
      a<UserRepository> dataProvider,
      a<MaterialRepository> sourceProvider,
      a<ScheduleRepository> cacheProvider,
      a<ReleaseRepository> storeProvider) {
    this.configProvider = configProvider;
    this.dataProvider = dataProvider;
    this.sourceProvider = sourceProvider;
    this.cacheProvider = cacheProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public Object get() {
    // All five are passed positionally in declaration order, tracker first and release repository
    // last; reorder only together with the view model's constructor.
    return new ReleaseScheduleViewModel(configProvider.get(), dataProvider.get(), sourceProvider.get(), cacheProvider.get(), storeProvider.get());
  }
}
