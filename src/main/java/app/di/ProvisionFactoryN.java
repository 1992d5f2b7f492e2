package app.di;

import javax.inject.Provider;

/**
 * Each get() builds a new SubcomponentFactoryN on this subcomponent; nothing is cached.
 */
public class ProvisionFactoryN implements Provider {
    public final AppComponent.MainActivitySubcomponent component;

    public ProvisionFactoryN(AppComponent.MainActivitySubcomponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SubcomponentFactoryN();
    }
}
