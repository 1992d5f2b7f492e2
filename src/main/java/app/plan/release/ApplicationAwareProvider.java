package app.plan.release;

import android.app.Application;

import app.analytics.AnalyticsTracker;
import app.release.data.ReleaseRepository;

import k1.c.c;

import util.supplier.a;

public final class ApplicationAwareProvider implements c {
    public final a<ReleaseRepository> apiClientProvider;
    public final a<AnalyticsTracker> taskManagerProvider;
    public final a<Application> applicationProvider;

    public ApplicationAwareProvider(
            a<ReleaseRepository> apiClientProvider,
            a<AnalyticsTracker> taskManagerProvider,
            a<Application> applicationProvider) {
        this.apiClientProvider = apiClientProvider;
        this.taskManagerProvider = taskManagerProvider;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Builds a ReleaseViewModel, a name that differs from this class's, with ReleaseRepository,
     * AnalyticsTracker, then Application, and makes a new instance on every call.
     */
    @Override
    public Object get() {
        return new ReleaseViewModel(
                apiClientProvider.get(),
                taskManagerProvider.get(),
                applicationProvider.get());
    }
}
