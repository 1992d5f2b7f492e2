/*
 * Wraps a single ReleaseRepository provider and hands its value to a new EditReleasePlanViewModel
 * on every get() call.
 */
package app.plan.release;

import app.release.data.ReleaseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditReleasePlanViewModelProvider implements Factory {
    public final Provider<ReleaseRepository> apiClientProvider;

    public EditReleasePlanViewModelProvider(Provider<ReleaseRepository> apiClientProvider) {
        this.apiClientProvider = apiClientProvider;
    }

    /**
     * A new view model is built each time, and no instance is cached here.
     */
    @Override
    public Object get() {
        return new EditReleasePlanViewModel(apiClientProvider.get());
    }
}
