/*
 * Provider whose get() creates a new SubcomponentFactoryAB on each call, bound as an inner
 * instance to the held MainActivitySubcomponentImpl.
 */
package app.di;

import javax.inject.Provider;

public class ProvisionFactoryAB implements Provider {
    public final DaggerAppComponent.MainActivitySubcomponentImpl component;

    public ProvisionFactoryAB(DaggerAppComponent.MainActivitySubcomponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SubcomponentFactoryAB();
    }
}
