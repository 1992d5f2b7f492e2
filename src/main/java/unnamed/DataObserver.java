/*
 * Feeds LiveData emissions into a program selection list, and kind picks one of two variants. Kind
 * 0 takes a paged list and submits it to the adapter in target. It then passes the same list to
 * the sticky header decoration in source, so the headers are built from the same rows. Kind 1
 * takes a page network state, forwards it to the adapter in source and, on FAILED, shows the error
 * on the fragment in target.
 */
package unnamed;

import androidx.lifecycle.Observer;

import app.common.data.NetworkStatus;
import app.common.data.PageNetworkState;
import app.common.data.Result;
import app.error.ErrorMapper;
import app.program.release.ProgramListFragment;
import app.program.release.ResetFlagTask;
import app.program.list.ProgramSelectAdapter;
import app.decor.StickyHeaderDecoration;
import kotlin.jvm.internal.Intrinsics;

public final class DataObserver<T> implements Observer<T> {
    // Selects which of the bundled observer variants this instance runs.
    public final int kind;
    /**
     * Kind 0 casts target to the adapter, but kind 1 casts source to the adapter and target to the
     * fragment, so the two fields swap roles between kinds.
     */
    public final Object target;
    public final Object source;

    public DataObserver(int kind, Object target, Object source) {
        this.kind = kind;
        this.target = target;
        this.source = source;
    }

    @Override
    public final void onChanged(T t) {
        if(kind == 0) {
            androidx.paging.PagedList pagedList = (androidx.paging.PagedList)t;
            ResetFlagTask callback = ResetFlagTask.INSTANCE;
            androidx.paging.PagedListAdapter adapter = (ProgramSelectAdapter)this.target;
            // The callback given to submitList runs once the new list has been committed to the
            // adapter.
            adapter.submitList(pagedList, callback);
            ((StickyHeaderDecoration)this.source).setItems(pagedList);
        }else if (kind == 1) {
            PageNetworkState state = (PageNetworkState)t;
            ((ProgramSelectAdapter)this.source).setNetworkState(state);
            if (state.status == NetworkStatus.FAILED) {
                Result.Error error = state.error;
                if (error == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                ErrorMapper.showError(((ProgramListFragment)this.target), error);
            }
        } else {
            throw null;
        }
    }
}
