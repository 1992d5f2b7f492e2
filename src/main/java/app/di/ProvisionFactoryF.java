package app.di;

import javax.inject.Provider;

/**
 * Each get() builds a new SubcomponentFactoryF on this subcomponent; nothing is cached.
 */
public class ProvisionFactoryF implements Provider {
    public final AppComponent.MainActivitySubcomponent component;

    public ProvisionFactoryF(AppComponent.MainActivitySubcomponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SubcomponentFactoryF();
    }
}
