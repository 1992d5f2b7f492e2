/*
 * Builds a SelectProgramSearchViewModel from five injected providers. The constructor only stores
 * them. Each get() call reads every provider and passes the values to a new view model, so each
 * call yields a separate instance. The factory type is used without type arguments, so get()
 * returns Object and callers must cast.
 */
package app.injection;

import android.app.Application;

import app.analytics.AnalyticsTracker;
import app.common.data.template.ProgramRepository;
import app.data.picture.ProgramPictureStore;
import app.prefs.AppPreferences;

public final class ComponentFactory implements dagger.internal.Factory {

    public final javax.inject.Provider<ProgramRepository> repository;

    public final javax.inject.Provider<AppPreferences> settings;

    public final javax.inject.Provider<AnalyticsTracker> config;

    public final javax.inject.Provider<ProgramPictureStore> service;

    public final javax.inject.Provider<Application> application;

    public ComponentFactory(javax.inject.Provider<ProgramRepository> repository, javax.inject.Provider<AppPreferences> settings, javax.inject.Provider<AnalyticsTracker> config, javax.inject.Provider<ProgramPictureStore> service, javax.inject.Provider<Application> application) {
        this.repository = repository;
        this.settings = settings;
        this.config = config;
        this.service = service;
        this.application = application;
    }

    @Override
    public Object get() {
        // Java evaluates these arguments left to right, so repository is queried first and
        // application last. If any provider throws, the later ones are not queried and no view
        // model is returned.
        return new SelectProgramSearchViewModel(
            this.repository.get(),
            this.settings.get(),
            this.config.get(),
            this.service.get(),
            this.application.get());
    }
}
