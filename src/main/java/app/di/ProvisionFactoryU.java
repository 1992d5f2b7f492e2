/*
 * Provider whose get() creates a new SubcomponentFactoryU on each call, bound as an inner instance
 * to the held MainActivitySubcomponentImpl.
 */
package app.di;

import javax.inject.Provider;

public class ProvisionFactoryU implements Provider {
    public final DaggerAppComponent.MainActivitySubcomponentImpl component;

    public ProvisionFactoryU(DaggerAppComponent.MainActivitySubcomponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SubcomponentFactoryU();
    }
}
