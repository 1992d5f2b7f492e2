package app.di;

import javax.inject.Provider;

/**
 * Each get() builds a new SubcomponentFactoryA on this subcomponent; nothing is cached.
 */
public class ProvisionFactoryA implements Provider {
    public final AppComponent.MainActivitySubcomponent component;

    public ProvisionFactoryA(AppComponent.MainActivitySubcomponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SubcomponentFactoryA();
    }
}
