/*
 * Supplies a TemplateLoader from AppModule.provideXmlService, built on each get call from the
 * current Application and the XmlMapper taken from their providers.
 */
package app.di;

import android.app.Application;

import app.ralrato.api.TemplateLoader;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;

public final class XmlRepositoryProvider implements dagger.internal.Factory {

    public final AppModule module;

    public final javax.inject.Provider<Application> applicationProvider;

    public final javax.inject.Provider<XmlMapper> xmlMapperProvider;

    public XmlRepositoryProvider(AppModule appModule, javax.inject.Provider<Application> supplier, javax.inject.Provider<XmlMapper> supplier2) {
        this.module = appModule;
        this.applicationProvider = supplier;
        this.xmlMapperProvider = supplier2;
    }

    @Override
    public Object get() {
        // The Application is fetched before the XmlMapper because arguments are evaluated left to
        // right; whether the mapper is shared between calls depends on its own provider.
        TemplateLoader loader = this.module.provideXmlService(this.applicationProvider.get(), this.xmlMapperProvider.get());
        // A null loader fails here with a NullPointerException carrying this message, before any
        // caller can use it.
        dagger.internal.Preconditions.checkNotNull(loader, "Cannot return null from a non-@Nullable @Provides method");
        return loader;
    }
}
