/*
 * Kinds 0 and 1 forward a PageNetworkState to a ReleasePlanAdapter in the same way, while kind 2
 * reacts to a Boolean on ReleasePlanMultiFragment. When the Boolean is true, kind 2 checks
 * unchecked items in list order, up to the room left under the view model's maximum, and shows
 * kOperateMaxCount when some are left out. When it is false, kind 2 unchecks every item and
 * collapses the bottom sheet attached to dimView.
 */
package unnamed;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.hikvision.focsign.mobile.R;
import com.hikvision.infopub.ui.plan.ReleasePlanMultiFragment;
import com.hjq.toast.ToastUtils;

import app.common.data.PageNetworkState;
import app.provider.release.task.ReleasePlanAdapter;
import app.provider.release.task.SelectablePlanItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ReleasePlanMultiObserver<T> implements androidx.lifecycle.Observer<T> {
    public final int kind;
    public final Object fragment;

    public ReleasePlanMultiObserver(int i, Object obj) {
        this.kind = i;
        this.fragment = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(T t) {
        switch (this.kind) {
            case 0:
                ((ReleasePlanAdapter) this.fragment).setNetworkState((PageNetworkState) t);
                return;
            case 1:
                ((ReleasePlanAdapter) this.fragment).setNetworkState((PageNetworkState) t);
                return;
            case 2:
                // Auto-unboxing happens here, so a null value throws NullPointerException before
                // the list is read.
                boolean booleanValue = (Boolean) t;
                // Items come from the current value of the view model's selectedItems LiveData;
                // while it is null, the change is ignored.
                androidx.paging.PagedList pagedList = (androidx.paging.PagedList) ReleasePlanMultiFragment.getViewModelOf((ReleasePlanMultiFragment) this.fragment).getSelectedItems().getValue();
                if (pagedList != null) {
                    if (booleanValue) {
                        // Check unchecked items only up to the remaining allowed count
                        int available = ((ReleasePlanMultiFragment) this.fragment).getViewModel().getMaxCount() - ((ReleasePlanMultiFragment) this.fragment).getViewModel().getSelectedList().size();
                        // The candidates are the unchecked items in list order; items that are
                        // already checked keep their state.
                        ArrayList arrayList = new ArrayList();
                        for (Object obj : pagedList) {
                            if (!((SelectablePlanItem) obj).checked) {
                                arrayList.add(obj);
                            }
                        }
                        // take keeps only the first available candidates; for example, a max of 10
                        // with 7 selected and 5 unchecked gives 3, so 3 items are checked and the
                        // toast is shown because 5 > 3. A negative count makes take throw
                        // IllegalArgumentException.
                        List take = CollectionsKt.take(arrayList, available);
                        Iterator it = take.iterator();
                        while (it.hasNext()) {
                            ((SelectablePlanItem) it.next()).setChecked(true);
                        }
                        // The toast appears only when at least one unchecked item was left out.
                        if (arrayList.size() > take.size()) {
                            ToastUtils.show(R.string.kOperateMaxCount);
                        }
                        // The checking path returns here, so only the unchecking path below
                        // touches the bottom sheet.
                        return;
                    }
                    // Unchecking has no limit and applies to every item in the list, checked or
                    // not.
                    Iterator it2 = pagedList.iterator();
                    while (it2.hasNext()) {
                        ((SelectablePlanItem) it2.next()).setChecked(false);
                    }
                    // Collapse the panel if it is expanded
                    BottomSheetBehavior behavior = BottomSheetBehavior.from(((ReleasePlanMultiFragment) this.fragment).getBinding().dimView);
                    if (behavior.getState() == 3) {
                        behavior.setState(4);
                    }
                }
                return;
            default:
                throw null;
        }
    }
}
