package app.plan.release;

import app.analytics.AnalyticsTracker;
import app.dispatch.UserRepository;
import app.release.data.ReleaseRepository;

import k1.c.c;

import util.supplier.a;

public final class ReleasePlanListViewModelProvider implements c {
    public final a<ReleaseRepository> apiClientProvider;
    public final a<UserRepository> serviceProvider;
    public final a<AnalyticsTracker> taskManagerProvider;

    public ReleasePlanListViewModelProvider(
            a<ReleaseRepository> apiClientProvider,
            a<UserRepository> serviceProvider,
            a<AnalyticsTracker> taskManagerProvider) {
        this.apiClientProvider = apiClientProvider;
        this.serviceProvider = serviceProvider;
        this.taskManagerProvider = taskManagerProvider;
    }

    /**
     * Each call creates a new ReleasePlanListViewModel with ReleaseRepository, UserRepository and
     * AnalyticsTracker in that order, reading the fields at call time rather than at construction.
     */
    @Override
    public Object get() {
        return new ReleasePlanListViewModel(
                apiClientProvider.get(),
                serviceProvider.get(),
                taskManagerProvider.get());
    }
}
