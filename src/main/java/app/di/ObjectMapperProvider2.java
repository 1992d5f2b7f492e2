/*
 * Factory that supplies the Jackson ObjectMapper built by AppModule.provideDefaultObjectMapper. It
 * asks the module afresh on every get() and checks the result for null before returning it.
 */
package app.di;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import util.binding.BindingAdapters;

public final class ObjectMapperProvider2 implements Factory {

    public final AppModule module;

    public ObjectMapperProvider2(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        ObjectMapper mapper = module.provideDefaultObjectMapper();
        BindingAdapters.requireNonNull(mapper,
                "Cannot return null from a non-@Nullable @Provides method");
        return mapper;
    }
}
