package app.plan.release;

import app.analytics.AnalyticsTracker;
import app.dispatch.UserRepository;
import app.release.data.ReleaseRepository;

import k1.c.c;

import util.supplier.a;

public final class ReleaseTaskProvider implements c {
    public final a<ReleaseRepository> apiClientProvider;
    public final a<UserRepository> serviceProvider;
    public final a<AnalyticsTracker> taskManagerProvider;

    public ReleaseTaskProvider(
            a<ReleaseRepository> apiClientProvider,
            a<UserRepository> serviceProvider,
            a<AnalyticsTracker> taskManagerProvider) {
        this.apiClientProvider = apiClientProvider;
        this.serviceProvider = serviceProvider;
        this.taskManagerProvider = taskManagerProvider;
    }

    /**
     * Creates a ReleasePlanMultiViewModel on every call, passing ReleaseRepository, UserRepository
     * and AnalyticsTracker in the same order as ReleasePlanListViewModelProvider.
     */
    @Override
    public Object get() {
        return new ReleasePlanMultiViewModel(
                apiClientProvider.get(),
                serviceProvider.get(),
                taskManagerProvider.get());
    }
}
