/*
 * Serves a schedule list with two kinds that use target and extra differently. Kind 0 takes a
 * ScheduleEditAdapter as target and a StickyHeaderDecoration as extra, and kind 1 takes a
 * ScheduleListFragment as target and the adapter as extra. Kind 0 hands each PagedList to both
 * adapter and decoration, while kind 1 updates the adapter's network state and shows the error
 * when loading has failed.
 */
package unnamed;

import androidx.lifecycle.Observer;

import app.common.data.NetworkStatus;
import app.common.data.PageNetworkState;
import app.common.data.Result;
import app.schedule.search.EnableFlagRunnable;
import app.schedule.search.ScheduleListFragment;
import app.injection.schedule.ScheduleEditAdapter;
import app.error.ErrorMapper;
import app.decor.StickyHeaderDecoration;

public final class TaskResultObserver<T> implements Observer<T> {
    public final int kind;
    public final Object target;
    public final Object extra;

    public TaskResultObserver(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onChanged(T t) {
        switch (this.kind) {
            case 0:
                androidx.paging.PagedList pagedList = (androidx.paging.PagedList) t;
                androidx.paging.PagedListAdapter pagedListAdapter = (ScheduleEditAdapter) this.target;
                // EnableFlagRunnable is the commit callback that PagedListAdapter runs once the
                // new list has been applied.
                pagedListAdapter.submitList(pagedList, EnableFlagRunnable.INSTANCE);
                ((StickyHeaderDecoration) this.extra).setItems(pagedList);
                return;
            case 1:
                PageNetworkState pageNetworkState = (PageNetworkState) t;
                ((ScheduleEditAdapter) this.extra).setNetworkState(pageNetworkState);
                // Only FAILED leads to an error display; every other status stops after the
                // adapter update.
                if (pageNetworkState.status == NetworkStatus.FAILED) {
                    ScheduleListFragment scheduleListFragment = (ScheduleListFragment) this.target;
                    Result.Error error = pageNetworkState.error;
                    // A FAILED state without an error ends in a NullPointerException from
                    // throwNpe, so failed states must carry one.
                    if (error != null) {
                        ErrorMapper.showError(scheduleListFragment, error);
                        return;
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    return;
                }
            default:
                // Other kinds throw a NullPointerException.
                throw null;
        }
    }
}
