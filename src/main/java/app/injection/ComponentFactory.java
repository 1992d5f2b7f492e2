package app.injection;

import android.app.Application;

import app.analytics.AnalyticsTracker;
import app.common.data.template.ProgramRepository;
import app.data.picture.ProgramPictureStore;
import app.prefs.AppPreferences;

/**
 * Builds a new SelectProgramSearchViewModel each time get() is called.
 */
public final class ComponentFactory implements k1.c.c {

    public final m1.a.a<ProgramRepository> repository;

    public final m1.a.a<AppPreferences> settings;

    public final m1.a.a<AnalyticsTracker> config;

    public final m1.a.a<ProgramPictureStore> service;

    public final m1.a.a<Application> application;

    public ComponentFactory(m1.a.a<ProgramRepository> repository, m1.a.a<AppPreferences> settings, m1.a.a<AnalyticsTracker> config, m1.a.a<ProgramPictureStore> service, m1.a.a<Application> application) {
        this.repository = repository;
        this.settings = settings;
        this.config = config;
        this.service = service;
        this.application = application;
    }

    @Override
    public Object get() {
        // Every field's get() is called again on each call, in constructor order. config holds the
        // AnalyticsTracker and service holds the ProgramPictureStore.
        return new SelectProgramSearchViewModel(
            this.repository.get(),
            this.settings.get(),
            this.config.get(),
            this.service.get(),
            this.application.get());
    }
}
