/*
 * Forwards PageNetworkState values from LiveData to a ProgramSelectAdapter, and the kind chooses
 * which adapter setter receives them.
 */
package unnamed;

import app.common.data.PageNetworkState;
import app.program.list.ProgramSelectAdapter;

/**
 * Kind 0 updates the adapter through setNetworkState. Kind 1 sets the state of the first load
 * (initialState).
 */
public final class ResultBindObserver<T> implements androidx.lifecycle.Observer<T> {
    public final int kind;
    /**
     * Cast to ProgramSelectAdapter on each change; any other type throws ClassCastException.
     */
    public final Object target;

    public ResultBindObserver(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(T t) {
        switch (this.kind) {
            case 0:
                ((ProgramSelectAdapter) this.target).setNetworkState((PageNetworkState) t);
                return;
            case 1:
                ((ProgramSelectAdapter) this.target).setInitialState((PageNetworkState) t);
                return;
            default:
                // Any kind other than 0 or 1 throws NullPointerException.
                throw null;
        }
    }
}
