package app.plan.release;

import app.release.data.ReleaseRepository;

import k1.c.c;

import util.supplier.a;

public final class EditReleasePlanViewModelProvider implements c {
    public final a<ReleaseRepository> apiClientProvider;

    public EditReleasePlanViewModelProvider(a<ReleaseRepository> apiClientProvider) {
        this.apiClientProvider = apiClientProvider;
    }

    /**
     * Returns a new EditReleasePlanViewModel per call and reads apiClientProvider each time, not
     * once in the constructor.
     */
    @Override
    public Object get() {
        return new EditReleasePlanViewModel(apiClientProvider.get());
    }
}
