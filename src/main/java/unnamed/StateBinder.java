package unnamed;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import app.common.data.PageNetworkState;
import app.state.TerminalItemAdapter;

/**
 * Observer that feeds one TerminalItemAdapter. Id 0 submits the paged list, and id 1 passes the
 * state through setNetworkState. Id 2 stores the first load's state (initialState).
 */
public final class StateBinder<T> implements Observer<T> {
    public final int id;
    public final Object adapter;

    public StateBinder(int id, Object adapter) {
        this.id = id;
        this.adapter = adapter;
    }

    @Override
    public final void onChanged(T value) {
        int id = this.id;
        if (id != 0) {
            if (id != 1) {
                if (id != 2) {
                    // Any id outside 0 to 2 throws a NullPointerException.
                    throw null;
                }
                PageNetworkState pageNetworkState = (PageNetworkState) value;
                ((TerminalItemAdapter) adapter).setInitialState(pageNetworkState);
                return;
            }
            PageNetworkState pageNetworkState = (PageNetworkState) value;
            ((TerminalItemAdapter) adapter).setNetworkState(pageNetworkState);
            return;
        }
        PagedList list = (PagedList) value;
        ((TerminalItemAdapter) adapter).submitList(list);
    }
}
