/*
 * Routes paging updates to a SelectProgramAdapter by kind: 0 submits a PagedList, 1 sets the
 * load-more network state and 2 the initial state. Any other kind throws a NullPointerException
 * through throw null.
 */
package unnamed;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import app.common.data.PageNetworkState;
import app.schedule.loop.selection.SelectProgramAdapter;

public final class StateObserver<T> implements Observer<T> {
    /**
     * Cast to SelectProgramAdapter on every call, so the constructor's object must be one.
     */
    public final Object target;
    public final int kind;

    public StateObserver(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onChanged(T t) {
        int i = this.kind;
        if (i != 0) {
            SelectProgramAdapter selectProgramAdapter;
            if (i == 1) {
                ((SelectProgramAdapter) this.target).setNetworkState((PageNetworkState) t);
            } else if (i == 2) {
                selectProgramAdapter = (SelectProgramAdapter) this.target;
                // Kind 2 stores the first load's state and does not call setNetworkState.
                selectProgramAdapter.setInitialState((PageNetworkState) t);
            } else {
                throw null;
            }
        } else {
            ((SelectProgramAdapter) this.target).submitList((PagedList) t);
        }
    }
}
