/*
 * Works over a MutableLiveData of SearchPositionalDataSource that is read again on each invoke, so
 * it always acts on whichever source is current at that moment.
 */
package unnamed;

import app.common.data.RetryRunnable;
import app.common.data.SearchPositionalDataSource;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Kind 0 retries and kind 1 calls invalidate() on the current data source. If there is no source,
 * either kind does nothing and returns Unit.
 */
public final class ClearRequestAction extends Lambda implements Function0 {
    public final int kind;
    public final Object source;

    public ClearRequestAction(int kind, Object source) {
        super(0);
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                SearchPositionalDataSource searchPositionalDataSource = (SearchPositionalDataSource) ((androidx.lifecycle.MutableLiveData) this.source).getValue();
                if (searchPositionalDataSource != null) {
                    // The retry action is read and cleared before scheduling, so this code hands a
                    // stored action to the executor only once unless the source stores it again.
                    Function0 function0 = searchPositionalDataSource.getRetryAction();
                    searchPositionalDataSource.setRetryAction(null);
                    // Runs on the data source's own executor rather than on the calling thread.
                    searchPositionalDataSource.executor.execute(new RetryRunnable(function0));
                }
                return Unit.INSTANCE;
            case 1:
                // Held as a plain paging DataSource, since invalidate() is the only call needed.
                androidx.paging.DataSource positionalDataSource = (SearchPositionalDataSource) ((androidx.lifecycle.MutableLiveData) this.source).getValue();
                if (positionalDataSource != null) {
                    positionalDataSource.invalidate();
                }
                return Unit.INSTANCE;
            default:
                // Unknown kinds throw a NullPointerException.
                throw null;
        }
    }
}
