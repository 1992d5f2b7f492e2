/*
 * Provider whose get() creates a new SubcomponentFactoryK on each call, bound as an inner instance
 * to the held MainActivitySubcomponentImpl.
 */
package app.di;

import javax.inject.Provider;

public class ProvisionFactoryK implements Provider {
    public final DaggerAppComponent.MainActivitySubcomponentImpl component;

    public ProvisionFactoryK(DaggerAppComponent.MainActivitySubcomponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SubcomponentFactoryK();
    }
}
