package app.di;

import javax.inject.Provider;

/**
 * Each get() builds a new SubcomponentFactoryAC on this subcomponent; nothing is cached.
 */
public class ProvisionFactoryAC implements Provider {
    public final AppComponent.MainActivitySubcomponent component;

    public ProvisionFactoryAC(AppComponent.MainActivitySubcomponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SubcomponentFactoryAC();
    }
}
