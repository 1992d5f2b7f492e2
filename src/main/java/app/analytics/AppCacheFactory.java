package app.analytics;

import android.app.Application;

import k1.c.c;

/**
 * get() builds a new AnalyticsTracker on every call and keeps none of them.
 */
public final class AppCacheFactory implements c {

    public final m1.a.a<Application> applicationProvider;

    public AppCacheFactory(m1.a.a<Application> supplier) {
        this.applicationProvider = supplier;
    }

    @Override
    public Object get() {
        return new AnalyticsTracker(this.applicationProvider.get());
    }
}
