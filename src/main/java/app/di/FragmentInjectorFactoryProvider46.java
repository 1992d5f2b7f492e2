/*
 * Creates a new FragmentInjectorFactory46 for one MainActivitySubcomponentImpl on each get call,
 * caching nothing.
 */
package app.di;

public class FragmentInjectorFactoryProvider46 implements javax.inject.Provider {
    public final DaggerAppComponent.MainActivitySubcomponentImpl component;

    public FragmentInjectorFactoryProvider46(DaggerAppComponent.MainActivitySubcomponentImpl mainActivitySubcomponent) {
        this.component = mainActivitySubcomponent;
    }

    @Override
    public Object get() {
        // Creating it as an inner class binds the factory to the held component instance.
        return this.component.new FragmentInjectorFactory46(null);
    }
}
