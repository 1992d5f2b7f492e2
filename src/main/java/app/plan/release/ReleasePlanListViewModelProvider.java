/*
 * Builds a ReleasePlanListViewModel from a ReleaseRepository, a UserRepository and an
 * AnalyticsTracker, resolving each provider only inside get(). The same three dependency types, in
 * the same order, also feed ReleasePlanMultiViewModel through ReleaseTaskProvider.
 */
package app.plan.release;

import app.analytics.AnalyticsTracker;
import app.dispatch.UserRepository;
import app.release.data.ReleaseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReleasePlanListViewModelProvider implements Factory {
    public final Provider<ReleaseRepository> apiClientProvider;
    public final Provider<UserRepository> serviceProvider;
    public final Provider<AnalyticsTracker> taskManagerProvider;

    public ReleasePlanListViewModelProvider(
            Provider<ReleaseRepository> apiClientProvider,
            Provider<UserRepository> serviceProvider,
            Provider<AnalyticsTracker> taskManagerProvider) {
        this.apiClientProvider = apiClientProvider;
        this.serviceProvider = serviceProvider;
        this.taskManagerProvider = taskManagerProvider;
    }

    /**
     * Returns a distinct instance on each call, with the arguments passed in the order of the
     * stored fields.
     */
    @Override
    public Object get() {
        return new ReleasePlanListViewModel(
                apiClientProvider.get(),
                serviceProvider.get(),
                taskManagerProvider.get());
    }
}
