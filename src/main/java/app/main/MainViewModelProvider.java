/*
 * Supplies a new MainViewModel for each request from a UserRepository provider and an
 * AppPreferences provider, resolving both only when get() is called.
 */
package app.main;

import app.dispatch.UserRepository;
import app.prefs.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModelProvider implements Factory {
    public final Provider<UserRepository> serviceProvider;
    public final Provider<AppPreferences> dataSourceProvider;

    public MainViewModelProvider(
            Provider<UserRepository> serviceProvider,
            Provider<AppPreferences> dataSourceProvider) {
        this.serviceProvider = serviceProvider;
        this.dataSourceProvider = dataSourceProvider;
    }

    /**
     * The repository goes first and the preferences second, the reverse of the order
     * LoginViewModelProvider uses.
     */
    @Override
    public Object get() {
        return new MainViewModel(
                serviceProvider.get(),
                dataSourceProvider.get());
    }
}
