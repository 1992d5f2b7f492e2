package app.di;

import javax.inject.Provider;

/**
 * Each get() builds a new SubcomponentFactoryD on this subcomponent; nothing is cached.
 */
public class ProvisionFactoryD implements Provider {
    public final AppComponent.MainActivitySubcomponent component;

    public ProvisionFactoryD(AppComponent.MainActivitySubcomponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SubcomponentFactoryD();
    }
}
