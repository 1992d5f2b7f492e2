/*
 * Forwards paging data to a SelectProgramAdapter according to kind. Kind 0 submits each PagedList,
 * kind 1 passes the load-more network state, and kind 2 passes the initial load state. Any other
 * kind throws a NullPointerException through throw null.
 */
package unnamed;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import app.common.data.PageNetworkState;
import app.schedule.loop.selection.SelectProgramAdapter;

public final class ModelObserver<T> implements Observer<T> {
    /**
     * Cast to SelectProgramAdapter on every call, so the object given to the constructor must be
     * one.
     */
    public final Object target;
    public final int kind;

    public ModelObserver(int kind, Object obj) {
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
                selectProgramAdapter.setInitialState((PageNetworkState) t);
            } else {
                throw null;
            }
        } else {
            ((SelectProgramAdapter) this.target).submitList((PagedList) t);
        }
    }
}
