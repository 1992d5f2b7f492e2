/*
 * Provider whose get() creates a new SubcomponentFactoryJ on each call, bound as an inner instance
 * to the held MainActivitySubcomponentImpl.
 */
package app.di;

import javax.inject.Provider;

public class ProvisionFactoryJ implements Provider {
    public final DaggerAppComponent.MainActivitySubcomponentImpl component;

    public ProvisionFactoryJ(DaggerAppComponent.MainActivitySubcomponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SubcomponentFactoryJ();
    }
}
