/*
 * Creates a ReleaseViewModel from a ReleaseRepository, an AnalyticsTracker and the Android
 * Application, pulling each from its provider when get() runs. Holding providers rather than
 * instances defers resolution until a view model is actually requested.
 */
package app.plan.release;

import android.app.Application;

import app.analytics.AnalyticsTracker;
import app.release.data.ReleaseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationAwareProvider implements Factory {
    public final Provider<ReleaseRepository> apiClientProvider;
    public final Provider<AnalyticsTracker> taskManagerProvider;
    public final Provider<Application> applicationProvider;

    public ApplicationAwareProvider(
            Provider<ReleaseRepository> apiClientProvider,
            Provider<AnalyticsTracker> taskManagerProvider,
            Provider<Application> applicationProvider) {
        this.apiClientProvider = apiClientProvider;
        this.taskManagerProvider = taskManagerProvider;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Each call returns a new view model. The three arguments are positional, so their order must
     * stay in step with the constructor.
     */
    @Override
    public Object get() {
        return new ReleaseViewModel(
                apiClientProvider.get(),
                taskManagerProvider.get(),
                applicationProvider.get());
    }
}
