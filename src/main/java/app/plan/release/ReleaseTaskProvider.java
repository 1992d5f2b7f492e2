/*
 * Builds a ReleasePlanMultiViewModel from providers of ReleaseRepository, UserRepository and
 * AnalyticsTracker, the same set and order the plan list factory uses. The providers are stored at
 * construction and queried only when get() runs.
 */
package app.plan.release;

import app.analytics.AnalyticsTracker;
import app.dispatch.UserRepository;
import app.release.data.ReleaseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReleaseTaskProvider implements Factory {
    public final Provider<ReleaseRepository> apiClientProvider;
    public final Provider<UserRepository> serviceProvider;
    public final Provider<AnalyticsTracker> taskManagerProvider;

    public ReleaseTaskProvider(
            Provider<ReleaseRepository> apiClientProvider,
            Provider<UserRepository> serviceProvider,
            Provider<AnalyticsTracker> taskManagerProvider) {
        this.apiClientProvider = apiClientProvider;
        this.serviceProvider = serviceProvider;
        this.taskManagerProvider = taskManagerProvider;
    }

    /**
     * Yields a new view model on each call, and the argument order must match the constructor's
     * parameters.
     */
    @Override
    public Object get() {
        return new ReleasePlanMultiViewModel(
                apiClientProvider.get(),
                serviceProvider.get(),
                taskManagerProvider.get());
    }
}
