package app.di;

import javax.inject.Provider;

/**
 * Each get() builds a new SubcomponentFactoryC on this subcomponent; nothing is cached.
 */
public class ProvisionFactoryC implements Provider {
    public final AppComponent.MainActivitySubcomponent component;

    public ProvisionFactoryC(AppComponent.MainActivitySubcomponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SubcomponentFactoryC();
    }
}
