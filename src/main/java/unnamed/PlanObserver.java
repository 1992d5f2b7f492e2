/*
 * Handles plan-list events. Id 0 calls setFirstShow(true) and trackPresentSift on the list view
 * model. Id 1 navigates to plan editing with a numeric id, and id 2 opens plan details built from
 * a Plan. The target field holds a ReleasePlanListViewModel for id 0 and a PlanListFragment for
 * ids 1 and 2.
 */
package unnamed;

import androidx.lifecycle.Observer;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

import app.main.MainFragmentDirections;
import app.plan.release.PlanListFragment;
import app.plan.release.ReleasePlanListViewModel;

import com.hikvision.ralrato.obj.ReleaseInfoType;
import com.hikvision.ralrato.obj.dto.plan.Plan;

public final class PlanObserver<T> implements Observer<T> {
    public final int id;
    public final Object target;

    public PlanObserver(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onChanged(T value) {
        int id = this.id;
        if (id != 0) {
            if (id != 1) {
                if (id != 2) {
                    // Unknown ids throw a NullPointerException.
                    throw null;
                }
                Plan plan = (Plan) value;
                MainFragmentDirections.NavigationActions directions = MainFragmentDirections.NavigationActions;
                int planId = plan.getPlanId();
                String scheduleName = plan.getScheduleName();
                // The effective and release times are passed to the action as the long values
                // returned by getMillis.
                long j = plan.getEffectiveTime().getMillis();
                long j2 = plan.getReleaseTime().getMillis();
                ReleaseInfoType releaseInfoType = plan.getReleaseInfoType();
                NavDirections action = directions.planDetailAction(planId, scheduleName, j, j2,
                        releaseInfoType == null ? ReleaseInfoType.SCHEDULE_RELEASE : releaseInfoType);
                NavHostFragment.findNavController((PlanListFragment) target).navigate(action);
                return;
            }
            // Id 1 accepts any Number and narrows it to an int for editReleasePlanAction.
            int intValue = ((Number) value).intValue();
            NavDirections action = MainFragmentDirections.NavigationActions.editReleasePlanAction(intValue);
            NavHostFragment.findNavController((PlanListFragment) target).navigate(action);
            return;
        }
        ((ReleasePlanListViewModel) target).setFirstShow(true);
        ((ReleasePlanListViewModel) target).trackPresentSift();
    }
}
