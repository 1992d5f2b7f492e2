package app.di;

import javax.inject.Provider;

/**
 * Each get() builds a new SubcomponentFactoryV on this subcomponent; nothing is cached.
 */
public class ProvisionFactoryV implements Provider {
    public final AppComponent.MainActivitySubcomponent component;

    public ProvisionFactoryV(AppComponent.MainActivitySubcomponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SubcomponentFactoryV();
    }
}
