package app.injection;

import android.app.Application;

import app.common.data.template.ProgramRepository;
import app.data.picture.ProgramPictureStore;

/**
 * Builds a new SelectedProgramViewModel on each get().
 */
public final class ServiceFactory implements k1.c.c {

    public final m1.a.a<Application> application;

    public final m1.a.a<ProgramRepository> repository;

    public final m1.a.a<ProgramPictureStore> service;

    public ServiceFactory(m1.a.a<Application> application, m1.a.a<ProgramRepository> repository, m1.a.a<ProgramPictureStore> service) {
        this.application = application;
        this.repository = repository;
        this.service = service;
    }

    @Override
    public Object get() {
        // Application comes first here, unlike in ComponentFactory, following this view model's
        // parameter order.
        return new SelectedProgramViewModel(
            this.application.get(),
            this.repository.get(),
            this.service.get());
    }
}
