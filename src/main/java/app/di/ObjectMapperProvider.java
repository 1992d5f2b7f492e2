/*
 * Supplies the Jackson ObjectMapper from AppModule.provideObjectMapper, which needs no other
 * dependency.
 */
package app.di;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;

public final class ObjectMapperProvider implements Factory {

    public final AppModule module;

    public ObjectMapperProvider(AppModule appModule) {
        this.module = appModule;
    }

    @Override
    public Object get() {
        ObjectMapper mapper = this.module.provideObjectMapper();
        // A null mapper fails here with a NullPointerException carrying this message, before any
        // caller can use it.
        dagger.internal.Preconditions.checkNotNull(mapper, "Cannot return null from a non-@Nullable @Provides method");
        return mapper;
    }
}
