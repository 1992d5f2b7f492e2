/*
 * Shares one stateless factory instance, which still builds a fresh SearchViewModel each time
 * get() is called.
 */
package app.main;

import dagger.internal.Factory;

public final class SearchViewModelProvider implements Factory {
    public static final SearchViewModelProvider INSTANCE = new SearchViewModelProvider();

    @Override
    public Object get() {
        return new SearchViewModel();
    }
}
