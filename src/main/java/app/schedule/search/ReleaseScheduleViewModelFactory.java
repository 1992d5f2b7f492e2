/*
 * Builds a ReleaseScheduleViewModel on each get call from five provided dependencies: the
 * analytics tracker, the user repository, the material repository, the schedule repository and the
 * release repository.
 */
package app.schedule.search;

import app.analytics.AnalyticsTracker;
import app.dispatch.UserRepository;
import app.material.paging.MaterialRepository;
import app.release.data.ReleaseRepository;
import app.schedule.ScheduleRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Unlike the other schedule factories here, the tracker provider comes first, and it is also
 * passed first to the view model.
 */
public final class ReleaseScheduleViewModelFactory implements Factory {
  public final Provider<AnalyticsTracker> configProvider;

  public final Provider<UserRepository> dataProvider;

  public final Provider<MaterialRepository> sourceProvider;

  public final Provider<ScheduleRepository> cacheProvider;

  public final Provider<ReleaseRepository> storeProvider;

  public ReleaseScheduleViewModelFactory(Provider<AnalyticsTracker> configProvider,
      Provider<UserRepository> dataProvider,
      Provider<MaterialRepository> sourceProvider,
      Provider<ScheduleRepository> cacheProvider,
      Provider<ReleaseRepository> storeProvider) {
    this.configProvider = configProvider;
    this.dataProvider = dataProvider;
    this.sourceProvider = sourceProvider;
    this.cacheProvider = cacheProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public Object get() {
    // All five providers are resolved at call time in argument order, and each call yields a
    // separate view model.
    return new ReleaseScheduleViewModel(configProvider.get(), dataProvider.get(), sourceProvider.get(), cacheProvider.get(), storeProvider.get());
  }
}
