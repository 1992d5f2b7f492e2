/*
 * Feeds the plan list. Id 0 submits each PagedList to the adapter and to the sticky header
 * decoration. Id 1 passes load states to the adapter and reports failures. What first and second
 * hold depends on the id.
 */
package unnamed;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import app.common.data.NetworkStatus;
import app.common.data.PageNetworkState;
import app.error.ErrorMapper;
import app.plan.release.PlanListFragment;
import app.provider.release.task.PlanListAdapter;
import app.decor.StickyHeaderDecoration;

public final class ResultObserver2<T> implements Observer<T> {
    public final int id;
    public final Object first;
    public final Object second;

    public ResultObserver2(int id, Object first, Object second) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onChanged(T value) {
        int id = this.id;
        if (id != 0) {
            if (id != 1) {
                // Unknown ids throw a NullPointerException.
                throw null;
            }
            PageNetworkState pageNetworkState = (PageNetworkState) value;
            ((PlanListAdapter) second).setNetworkState(pageNetworkState);
            // The adapter receives every state first, whatever its status. Only FAILED also shows
            // an error message on the fragment.
            if (pageNetworkState.status == NetworkStatus.FAILED) {
                PlanListFragment planListFragment = (PlanListFragment) this.first;
                ErrorMapper.showError(planListFragment, pageNetworkState.error);
            }
            return;
        }
        PagedList list = (PagedList) value;
        ((PlanListAdapter) this.first).submitList(list);
        ((StickyHeaderDecoration) second).setItems(list);
    }
}
