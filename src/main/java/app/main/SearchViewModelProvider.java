package app.main;

import k1.c.c;

public final class SearchViewModelProvider implements c {
    /**
     * The shared instance holds no state, and each get() still returns a new SearchViewModel.
     */
    public static final SearchViewModelProvider INSTANCE = new SearchViewModelProvider();

    @Override
    public Object get() {
        return new SearchViewModel();
    }
}
