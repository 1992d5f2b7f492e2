package app.di;

import app.ralrato.api.RalraToApi2;
import dagger.internal.Factory;
import javax.inject.Provider;
import util.binding.BindingAdapters;

/**
 * Provides the RalraToApi2 from the injected provider, passing it through the module first.
 */
public final class ModuleHelperProvider implements Factory {

    public final AppModule module;

    public final Provider<RalraToApi2> provider;

    public ModuleHelperProvider(AppModule module,
                                Provider<RalraToApi2> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        // The provider is asked once per get(), and this class keeps no instance.
        RalraToApi2 repository = provider.get();
        // the module method's result is ignored; the given instance is returned
        module.bindRepository(repository);
        // The null check runs after bindRepository, so the module sees the value first, even a
        // null one.
        BindingAdapters.requireNonNull(repository,
                "Cannot return null from a non-@Nullable @Provides method");
        return repository;
    }
}
