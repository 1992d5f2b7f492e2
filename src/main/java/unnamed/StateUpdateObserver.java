/*
 * Feeds one TerminalSearchAdapter from three LiveData sources, one instance per kind: kind 0
 * submits a PagedList, kind 1 sets the network state and kind 2 the initial state. Kinds 1 and 2
 * make the same calls as kinds 0 and 1 of ActiveTaskObserver.
 */
package unnamed;

import androidx.lifecycle.Observer;

import app.common.data.PageNetworkState;
import app.state.TerminalSearchAdapter;

public final class StateUpdateObserver<T> implements Observer<T> {
    public final int kind;
    public final Object target;

    public StateUpdateObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(T t) {
        switch (this.kind) {
            case 0:
                ((TerminalSearchAdapter) this.target).submitList((androidx.paging.PagedList) t);
                return;
            case 1:
                ((TerminalSearchAdapter) this.target).setNetworkState((PageNetworkState) t);
                return;
            case 2:
                ((TerminalSearchAdapter) this.target).setInitialState((PageNetworkState) t);
                return;
            default:
                // Unknown kinds throw a NullPointerException.
                throw null;
        }
    }
}
