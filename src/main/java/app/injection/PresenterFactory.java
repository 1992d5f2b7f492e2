/*
 * Builds a ScheduleEditViewModel from five injected providers. The constructor only stores them,
 * and each get() reads all five and passes the values to a new view model. Nothing is cached here,
 * so repeated calls create separate view models.
 */
package app.injection;

import android.app.Application;

import app.analytics.AnalyticsTracker;
import app.common.data.template.ProgramRepository;
import app.dispatch.UserRepository;
import app.schedule.ScheduleRepository;

public final class PresenterFactory implements dagger.internal.Factory {

    public final javax.inject.Provider<ScheduleRepository> cacheProvider;

    public final javax.inject.Provider<ProgramRepository> repository;

    public final javax.inject.Provider<UserRepository> dataProvider;

    public final javax.inject.Provider<AnalyticsTracker> config;

    public final javax.inject.Provider<Application> application;

    public PresenterFactory(javax.inject.Provider<ScheduleRepository> cacheProvider, javax.inject.Provider<ProgramRepository> repository, javax.inject.Provider<UserRepository> dataProvider, javax.inject.Provider<AnalyticsTracker> config, javax.inject.Provider<Application> application) {
        this.cacheProvider = cacheProvider;
        this.repository = repository;
        this.dataProvider = dataProvider;
        this.config = config;
        this.application = application;
    }

    @Override
    public Object get() {
        // Arguments are evaluated left to right, starting with cacheProvider, which holds the
        // ScheduleRepository. A provider that throws stops construction before the later providers
        // are queried.
        return new ScheduleEditViewModel(
            this.cacheProvider.get(),
            this.repository.get(),
            this.dataProvider.get(),
            this.config.get(),
            this.application.get());
    }
}
