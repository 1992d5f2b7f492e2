package app.di;

import javax.inject.Provider;

/**
 * Each get() builds a new SubcomponentFactoryQ on this subcomponent; nothing is cached.
 */
public class ProvisionFactoryQ implements Provider {
    public final AppComponent.MainActivitySubcomponent component;

    public ProvisionFactoryQ(AppComponent.MainActivitySubcomponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SubcomponentFactoryQ();
    }
}
