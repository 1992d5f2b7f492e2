/*
 * Routes LiveData values by kind. Kind 0 passes a PageNetworkState to a ScheduleEditAdapter as its
 * initial state, and kind 1 navigates from a ScheduleListFragment to schedule release with a
 * PlaySchedule's id and name. The target type differs per kind, so each instance must be built
 * with the matching target.
 */
package unnamed;

import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;

import app.common.data.PageNetworkState;
import app.main.MainFragmentDirections;
import app.schedule.search.ScheduleListFragment;
import app.injection.schedule.ScheduleEditAdapter;
import com.hikvision.ralrato.obj.dto.schedule.PlaySchedule;

public final class ScheduleNavObserver<T> implements Observer<T> {
    public final int kind;
    public final Object target;

    public ScheduleNavObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(T t) {
        switch (this.kind) {
            case 0:
                ((ScheduleEditAdapter) this.target).setInitialState((PageNetworkState) t);
                return;
            case 1:
                PlaySchedule playSchedule = (PlaySchedule) t;
                NavHostFragment.findNavController((ScheduleListFragment) this.target).navigate(MainFragmentDirections.NavigationActions.releaseScheduleAction(playSchedule.getId(), playSchedule.getScheduleName()));
                return;
            default:
                // Other kinds throw a NullPointerException.
                throw null;
        }
    }
}
