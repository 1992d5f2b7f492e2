/*
 * Factory that supplies the Jackson XmlMapper from AppModule.provideXmlMapper. It calls the module
 * on every get() and checks the result for null before returning it.
 */
package app.di;

import com.fasterxml.jackson.dataformat.xml.XmlMapper;

import dagger.internal.Factory;
import util.binding.BindingAdapters;

public final class XmlMapperProvider implements Factory {

    public final AppModule module;

    public XmlMapperProvider(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        XmlMapper mapper = module.provideXmlMapper();
        BindingAdapters.requireNonNull(mapper,
                "Cannot return null from a non-@Nullable @Provides method");
        return mapper;
    }
}
