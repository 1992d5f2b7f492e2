/*
 * Provider whose get() creates a new SubcomponentFactoryAC on each call, bound as an inner
 * instance to the held MainActivitySubcomponentImpl.
 */
package app.di;

import javax.inject.Provider;

public class ProvisionFactoryAC implements Provider {
    public final DaggerAppComponent.MainActivitySubcomponentImpl component;

    public ProvisionFactoryAC(DaggerAppComponent.MainActivitySubcomponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SubcomponentFactoryAC();
    }
}
