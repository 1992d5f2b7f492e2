package unnamed;

import androidx.lifecycle.Observer;

import app.common.data.PageNetworkState;
import app.injection.schedule.ScheduleListAdapter;

/**
 * Observer for one ScheduleListAdapter. Id 0 passes the state through setNetworkState, and id 1
 * stores it as the initial state without calling any notify method.
 */
public final class ItemStateBinder<T> implements Observer<T> {
    public final int id;
    public final Object adapter;

    public ItemStateBinder(int id, Object adapter) {
        this.id = id;
        this.adapter = adapter;
    }

    @Override
    public final void onChanged(T value) {
        int id = this.id;
        if (id != 0) {
            if (id != 1) {
                // Any id other than 0 or 1 throws a NullPointerException.
                throw null;
            }
            PageNetworkState pageNetworkState = (PageNetworkState) value;
            ((ScheduleListAdapter) adapter).setInitialState(pageNetworkState);
            return;
        }
        PageNetworkState pageNetworkState = (PageNetworkState) value;
        ((ScheduleListAdapter) adapter).setNetworkState(pageNetworkState);
    }
}
