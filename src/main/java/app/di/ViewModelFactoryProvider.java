package app.di;

import java.util.Map;

public final class ViewModelFactoryProvider implements k1.c.c {

    public final m1.a.a<Map<Class<? extends j1.o.n0>, m1.a.a<j1.o.n0>>> creators;

    public ViewModelFactoryProvider(m1.a.a<Map<Class<? extends j1.o.n0>, m1.a.a<j1.o.n0>>> supplier) {
        this.creators = supplier;
    }

    @Override
    public Object get() {
        // The creator map is read at each get(), so every factory holds the map supplied at that
        // moment.
        return new MapViewModelFactory(this.creators.get());
    }
}
