/*
 * Connects three LiveData streams to one ProgramListAdapter, with kind chosen per instance: kind 0
 * submits each PagedList, kind 1 updates the network state and kind 2 calls setInitialState.
 */
package unnamed;

import androidx.lifecycle.Observer;

import app.common.data.PageNetworkState;
import app.program.list.ProgramListAdapter;

public final class TaskStateObserver<T> implements Observer<T> {
    public final int kind;
    public final Object target;

    public TaskStateObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(T t) {
        switch (this.kind) {
            case 0:
                ((ProgramListAdapter) this.target).submitList((androidx.paging.PagedList) t);
                return;
            case 1:
                ((ProgramListAdapter) this.target).setNetworkState((PageNetworkState) t);
                return;
            // Kind 2 is the state of the first load.
            case 2:
                ((ProgramListAdapter) this.target).setInitialState((PageNetworkState) t);
                return;
            default:
                // Unknown kinds throw a NullPointerException.
                throw null;
        }
    }
}
