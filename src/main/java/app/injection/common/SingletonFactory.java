/*
 * Holds one shared instance whose get() creates a new AboutViewModel on every call.
 */
package app.injection.common;

public final class SingletonFactory implements dagger.internal.Factory {

    public static final SingletonFactory instance = new SingletonFactory();

    @Override
    public Object get() {
        return new AboutViewModel();
    }
}
