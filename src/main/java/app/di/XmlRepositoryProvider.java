package app.di;

import android.app.Application;

import app.ralrato.api.TemplateLoader;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;

/**
 * Yields a TemplateLoader from provideXmlService, given the Application and the XmlMapper.
 */
public final class XmlRepositoryProvider implements k1.c.c {

    public final AppModule module;

    public final m1.a.a<Application> applicationProvider;

    public final m1.a.a<XmlMapper> xmlMapperProvider;

    public XmlRepositoryProvider(AppModule appModule, m1.a.a<Application> supplier, m1.a.a<XmlMapper> supplier2) {
        this.module = appModule;
        this.applicationProvider = supplier;
        this.xmlMapperProvider = supplier2;
    }

    @Override
    public Object get() {
        // The Application is obtained before the XmlMapper, and both are fetched again on each
        // get().
        TemplateLoader loader = this.module.provideXmlService(this.applicationProvider.get(), this.xmlMapperProvider.get());
        j1.y.i0.b(loader, "Cannot return null from a non-@Nullable @Provides method");
        return loader;
    }
}
