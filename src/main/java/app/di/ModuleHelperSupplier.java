/*
 * Factory that supplies the DirectConnectService from its provider. It first hands the service to
 * AppModule.bindDataSource, then checks that same instance for null and returns it.
 */
package app.di;

import app.ralrato.api.DirectConnectService;
import dagger.internal.Factory;
import javax.inject.Provider;
import util.binding.BindingAdapters;

public final class ModuleHelperSupplier implements Factory {

    public final AppModule module;

    public final Provider<DirectConnectService> provider;

    public ModuleHelperSupplier(AppModule module,
                                Provider<DirectConnectService> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        // The provider is queried on every get(), so whether callers share one instance depends on
        // how that provider is scoped.
        DirectConnectService repository = provider.get();
        // the module method's result is ignored; the given instance is returned
        module.bindDataSource(repository);
        BindingAdapters.requireNonNull(repository,
                "Cannot return null from a non-@Nullable @Provides method");
        return repository;
    }
}
