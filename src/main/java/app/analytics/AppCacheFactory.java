/*
 * Builds a new AnalyticsTracker from the current Application on each get call, and keeps no
 * instance of its own.
 */
package app.analytics;

import android.app.Application;

import dagger.internal.Factory;

public final class AppCacheFactory implements Factory {

    public final javax.inject.Provider<Application> applicationProvider;

    public AppCacheFactory(javax.inject.Provider<Application> supplier) {
        this.applicationProvider = supplier;
    }

    @Override
    public Object get() {
        // The Application is read from the provider at this point, so each tracker uses whatever
        // Application that provider returns now.
        return new AnalyticsTracker(this.applicationProvider.get());
    }
}
