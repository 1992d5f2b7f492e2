/*
 * Builds a new MapViewModelFactory on each get call from the map that pairs each ViewModel class
 * with the provider that creates it.
 */
package app.di;

import java.util.Map;

public final class ViewModelFactoryProvider implements dagger.internal.Factory {

    public final javax.inject.Provider<Map<Class<? extends androidx.lifecycle.ViewModel>, javax.inject.Provider<androidx.lifecycle.ViewModel>>> creators;

    public ViewModelFactoryProvider(javax.inject.Provider<Map<Class<? extends androidx.lifecycle.ViewModel>, javax.inject.Provider<androidx.lifecycle.ViewModel>>> supplier) {
        this.creators = supplier;
    }

    @Override
    public Object get() {
        // The map is read from its provider here, not in the constructor, so each new factory gets
        // the map current at the time of the call.
        return new MapViewModelFactory(this.creators.get());
    }
}
