/*
 * Holds one shared instance whose get() constructs a new ProgramListViewModel on each call.
 */
package app.injection.singleton;

public final class EmptyFactory implements dagger.internal.Factory {

    public static final EmptyFactory instance = new EmptyFactory();

    @Override
    public Object get() {
        return new ProgramListViewModel();
    }
}
