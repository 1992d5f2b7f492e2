/*
 * Provider whose get() creates a new SubcomponentFactoryP on each call, bound to the top-level
 * DaggerAppComponent rather than to an activity subcomponent.
 */
package app.di;

import javax.inject.Provider;

public class ProvisionFactoryP implements Provider {
    public final DaggerAppComponent component;

    public ProvisionFactoryP(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SubcomponentFactoryP();
    }
}
