package app.di;

import javax.inject.Provider;

/**
 * Each get() builds a new SubcomponentFactoryG on this subcomponent; nothing is cached.
 */
public class ProvisionFactoryG implements Provider {
    public final AppComponent.MainActivitySubcomponent component;

    public ProvisionFactoryG(AppComponent.MainActivitySubcomponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SubcomponentFactoryG();
    }
}
