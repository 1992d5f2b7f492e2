/*
 * Drives a multi-select terminal list. Kinds 0 to 2 forward paged data and load states to a
 * TerminalSelectAdapter, and kind 3 reacts to a select-all toggle on a MultiOperateFragment.
 * Checking selects as many unchecked terminals as the remaining quota allows and shows a warning
 * when some are left out. Unchecking clears every loaded item and collapses an expanded bottom
 * sheet. The fragment field is cast to the adapter or to the fragment depending on kind, so the
 * constructor's object must match.
 */
package unnamed;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.hikvision.focsign.mobile.R;
import com.hikvision.infopub.ui.terminal.MultiOperateFragment;
import com.hjq.toast.ToastUtils;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import app.common.data.PageNetworkState;
import app.state.SelectableTerminal;
import app.state.TerminalSelectAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SelectionObserver<T> implements Observer<T> {
    public final Object fragment;
    public final int kind;

    public SelectionObserver(int kind, Object obj) {
        this.kind = kind;
        this.fragment = obj;
    }

    @Override
    public final void onChanged(T t) {
        int max;
        List take;
        int i = this.kind;
        int diffCount;
        if (i != 0) {
            if (i == 1) {
                ((TerminalSelectAdapter) this.fragment).setNetworkState((PageNetworkState) t);
            } else if (i == 2) {
                ((TerminalSelectAdapter) this.fragment).setInitialState((PageNetworkState) t);
            } else if (i == 3) {
                boolean isChecked = ((Boolean) t).booleanValue();
                // Works on the currently loaded page list; while it has no value yet, the toggle
                // does nothing.
                PagedList items = (PagedList) ((MultiOperateFragment) this.fragment).getViewModel().getPagedTerminals().getValue();
                if (items != null) {
                    if (isChecked) {
                        // diffCount holds the maximum deletable count and max the current
                        // selection size, so diffCount - max is the remaining quota. For example,
                        // with 10 allowed, 7 selected and 5 unchecked items, take returns 3, those
                        // 3 are checked, and the toast shows because 5 > 3.
                        diffCount = ((MultiOperateFragment) this.fragment).getViewModel().getMaxDeletable();
                        max = ((MultiOperateFragment) this.fragment).getViewModel().getSelectedTerminals().size();
                        ArrayList items2 = new ArrayList();
                        for (Object element : items) {
                            if (!((SelectableTerminal) element).checked) {
                                items2.add(element);
                            }
                        }
                        List items3 = (List) items2;
                        // Check only as many items as the remaining selection allows
                        take = CollectionsKt.take((List) items2, diffCount - max);
                        Iterator iterator = take.iterator();
                        while (iterator.hasNext()) {
                            ((SelectableTerminal) iterator.next()).setChecked(true);
                        }
                        if (items3.size() > take.size()) {
                            ToastUtils.show(R.string.kOperateMaxCount);
                        }
                    } else {
                        Iterator iterator2 = items.iterator();
                        while (iterator2.hasNext()) {
                            ((SelectableTerminal) iterator2.next()).setChecked(false);
                        }
                        BottomSheetBehavior behavior = BottomSheetBehavior.from(((MultiOperateFragment) this.fragment).getBinding().bottomSheet);
                        // 3 and 4 are BottomSheetBehavior.STATE_EXPANDED and STATE_COLLAPSED, so
                        // only an expanded sheet is collapsed.
                        if (behavior.getState() == 3) {
                            behavior.setState(4);
                        }
                    }
                }
            } else {
                // Kinds outside 0 to 3 throw a NullPointerException through throw null.
                throw null;
            }
        } else {
            ((TerminalSelectAdapter) this.fragment).submitList((PagedList) t);
        }
    }
}
