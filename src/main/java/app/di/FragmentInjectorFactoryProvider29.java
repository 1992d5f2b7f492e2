/*
 * Creates a new FragmentInjectorFactory29 for one MainActivitySubcomponentImpl on each get call,
 * caching nothing.
 */
package app.di;

public class FragmentInjectorFactoryProvider29 implements javax.inject.Provider {
    public final DaggerAppComponent.MainActivitySubcomponentImpl component;

    public FragmentInjectorFactoryProvider29(DaggerAppComponent.MainActivitySubcomponentImpl mainActivitySubcomponent) {
        this.component = mainActivitySubcomponent;
    }

    @Override
    public Object get() {
        // Creating it as an inner class binds the factory to the held component instance.
        return this.component.new FragmentInjectorFactory29(null);
    }
}
