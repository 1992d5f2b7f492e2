/*
 * Creates a new FragmentInjectorFactory19 for one MainActivitySubcomponentImpl on each get call,
 * caching nothing.
 */
package app.di;

public class FragmentInjectorFactoryProvider19 implements javax.inject.Provider {
    public final DaggerAppComponent.MainActivitySubcomponentImpl component;

    public FragmentInjectorFactoryProvider19(DaggerAppComponent.MainActivitySubcomponentImpl mainActivitySubcomponent) {
        this.component = mainActivitySubcomponent;
    }

    @Override
    public Object get() {
        // Creating it as an inner class binds the factory to the held component instance.
        return this.component.new FragmentInjectorFactory19(null);
    }
}
