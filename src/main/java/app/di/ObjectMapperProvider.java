package app.di;

import com.fasterxml.jackson.databind.ObjectMapper;

import k1.c.c;

public final class ObjectMapperProvider implements c {

    public final AppModule module;

    public ObjectMapperProvider(AppModule appModule) {
        this.module = appModule;
    }

    @Override
    public Object get() {
        // No mapper is stored here, so every get() asks the module again.
        ObjectMapper mapper = this.module.provideObjectMapper();
        j1.y.i0.b(mapper, "Cannot return null from a non-@Nullable @Provides method");
        // This returns the module's own reference and ignores the result of the call above.
        return mapper;
    }
}
