/*
 * Passes each emitted page network state to the schedule edit adapter in target: kind 0 sets it as
 * the network state, kind 1 as the initial state, and any other kind throws NullPointerException.
 */
package unnamed;

import androidx.lifecycle.Observer;

import app.common.data.PageNetworkState;
import app.injection.schedule.ScheduleEditAdapter;

public final class ValueObserver<T> implements Observer<T> {
    // Selects which network state of the adapter is updated.
    public final int kind;
    public final Object target;

    public ValueObserver(int kind, Object target){
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(T it) {
        if(kind == 0) {
            ((ScheduleEditAdapter)this.target).setNetworkState((PageNetworkState) it);
        }
        else if(kind == 1) {
            ((ScheduleEditAdapter) this.target).setInitialState((PageNetworkState) it);
        }
        else {
            throw null;
        }
    }

}
