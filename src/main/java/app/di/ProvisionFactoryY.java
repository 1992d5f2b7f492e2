package app.di;

import javax.inject.Provider;

/**
 * Each get() builds a new SubcomponentFactoryY on this subcomponent; nothing is cached.
 */
public class ProvisionFactoryY implements Provider {
    public final AppComponent.MainActivitySubcomponent component;

    public ProvisionFactoryY(AppComponent.MainActivitySubcomponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SubcomponentFactoryY();
    }
}
