package app.di;

import javax.inject.Provider;

/**
 * Each get() builds a new SubcomponentFactoryS on this subcomponent; nothing is cached.
 */
public class ProvisionFactoryS implements Provider {
    public final AppComponent.MainActivitySubcomponent component;

    public ProvisionFactoryS(AppComponent.MainActivitySubcomponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SubcomponentFactoryS();
    }
}
