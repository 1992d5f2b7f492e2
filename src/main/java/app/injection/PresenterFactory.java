package app.injection;

import android.app.Application;

import app.analytics.AnalyticsTracker;
import app.common.data.template.ProgramRepository;
import app.dispatch.UserRepository;
import app.schedule.ScheduleRepository;

/**
 * Builds a new ScheduleEditViewModel from five dependencies on each get().
 */
public final class PresenterFactory implements k1.c.c {

    /**
     * Holds the ScheduleRepository despite its name. dataProvider holds the UserRepository and
     * config the AnalyticsTracker.
     */
    public final m1.a.a<ScheduleRepository> cacheProvider;

    public final m1.a.a<ProgramRepository> repository;

    public final m1.a.a<UserRepository> dataProvider;

    public final m1.a.a<AnalyticsTracker> config;

    public final m1.a.a<Application> application;

    public PresenterFactory(m1.a.a<ScheduleRepository> cacheProvider, m1.a.a<ProgramRepository> repository, m1.a.a<UserRepository> dataProvider, m1.a.a<AnalyticsTracker> config, m1.a.a<Application> application) {
        this.cacheProvider = cacheProvider;
        this.repository = repository;
        this.dataProvider = dataProvider;
        this.config = config;
        this.application = application;
    }

    @Override
    public Object get() {
        // Dependencies are fetched in this order at each call, not when the factory is
        // constructed.
        return new ScheduleEditViewModel(
            this.cacheProvider.get(),
            this.repository.get(),
            this.dataProvider.get(),
            this.config.get(),
            this.application.get());
    }
}
