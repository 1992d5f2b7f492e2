/*
 * Pulls one state out of a local file paged data source: kind 0 returns its load state, kind 1 its
 * network state, and any other kind throws NullPointerException.
 */
package unnamed;

import androidx.arch.core.util.Function;

import app.file.factory.LocalFilePageKeyedDataSource;

public final class ResultExtractor<I, O> implements Function {
    // Selects which state of the data source is extracted.
    public final int kind;

    public ResultExtractor(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object it) {
        if(kind == 0) {
            return ((LocalFilePageKeyedDataSource)it).getLoadState();
        }
        if (kind != 1) {
            throw null;
        }
        return ((LocalFilePageKeyedDataSource)it).getNetworkState();
    }


}
