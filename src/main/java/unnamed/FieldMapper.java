/*
 * Maps a SearchPositionalDataSource to one of its state values as an androidx Function: kind 0
 * returns the network state and kind 1 the initial state, while any other kind ends in a
 * NullPointerException from throw null.
 */
package unnamed;

import app.common.data.SearchPositionalDataSource;

public final class FieldMapper<I, O> implements androidx.arch.core.util.Function {
    /** Selects which field of the data source is returned. */
    public final int kind;

    public FieldMapper(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                return ((SearchPositionalDataSource) obj).getInitialState();
            }
            throw null;
        } else {
            return ((SearchPositionalDataSource) obj).getNetworkState();
        }
    }
}
