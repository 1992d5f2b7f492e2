package app.main;

import app.dispatch.UserRepository;
import app.prefs.AppPreferences;

import k1.c.c;

import util.supplier.a;

public final class LoginViewModelProvider implements c {
    public final a<AppPreferences> dataSourceProvider;
    public final a<UserRepository> serviceProvider;

    public LoginViewModelProvider(
            a<AppPreferences> dataSourceProvider,
            a<UserRepository> serviceProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.serviceProvider = serviceProvider;
    }

    /**
     * Each call builds a new LoginViewModel from both fields, read at call time, with
     * AppPreferences first and UserRepository second.
     */
    @Override
    public Object get() {
        return new LoginViewModel(
                dataSourceProvider.get(),
                serviceProvider.get());
    }
}
