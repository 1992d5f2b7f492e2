package app.main;

import app.dispatch.UserRepository;
import app.prefs.AppPreferences;

import k1.c.c;

import util.supplier.a;

public final class MainViewModelProvider implements c {
    public final a<UserRepository> serviceProvider;
    public final a<AppPreferences> dataSourceProvider;

    public MainViewModelProvider(
            a<UserRepository> serviceProvider,
            a<AppPreferences> dataSourceProvider) {
        this.serviceProvider = serviceProvider;
        this.dataSourceProvider = dataSourceProvider;
    }

    /**
     * UserRepository goes before AppPreferences here, the reverse of LoginViewModelProvider, so
     * keep this order when editing.
     */
    @Override
    public Object get() {
        return new MainViewModel(
                serviceProvider.get(),
                dataSourceProvider.get());
    }
}
