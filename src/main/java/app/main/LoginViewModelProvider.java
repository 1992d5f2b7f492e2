/*
 * Supplies a new LoginViewModel for each request, built from an AppPreferences and a
 * UserRepository that are drawn from providers when called rather than at construction.
 */
package app.main;

import app.dispatch.UserRepository;
import app.prefs.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModelProvider implements Factory {
    public final Provider<AppPreferences> dataSourceProvider;
    public final Provider<UserRepository> serviceProvider;

    public LoginViewModelProvider(
            Provider<AppPreferences> dataSourceProvider,
            Provider<UserRepository> serviceProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.serviceProvider = serviceProvider;
    }

    /**
     * Passes the preferences first and the repository second, and each call yields a separate
     * instance.
     */
    @Override
    public Object get() {
        return new LoginViewModel(
                dataSourceProvider.get(),
                serviceProvider.get());
    }
}
