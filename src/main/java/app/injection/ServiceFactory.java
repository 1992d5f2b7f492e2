/*
 * Builds a SelectedProgramViewModel from three stored providers. Each get() call reads every
 * provider and constructs a new view model.
 */
package app.injection;

import android.app.Application;

import app.common.data.template.ProgramRepository;
import app.data.picture.ProgramPictureStore;

public final class ServiceFactory implements dagger.internal.Factory {

    public final javax.inject.Provider<Application> application;

    public final javax.inject.Provider<ProgramRepository> repository;

    public final javax.inject.Provider<ProgramPictureStore> service;

    public ServiceFactory(javax.inject.Provider<Application> application, javax.inject.Provider<ProgramRepository> repository, javax.inject.Provider<ProgramPictureStore> service) {
        this.application = application;
        this.repository = repository;
        this.service = service;
    }

    @Override
    public Object get() {
        // Providers are queried left to right: application, then repository, then service. A
        // provider that throws stops construction.
        return new SelectedProgramViewModel(
            this.application.get(),
            this.repository.get(),
            this.service.get());
    }
}
