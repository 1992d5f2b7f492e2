/*
 * Serves TerminalSelectFragment with two observers built on a TerminalSelectListViewModel held in
 * presenter. Kind 0 takes a Boolean and checks or unchecks every item in the view model's current
 * PagedList; when unchecking, it also collapses the bottom sheet on the container. Kind 1 takes a
 * loaded list of Terminals and wraps each one as a SearchResultItem bound to a
 * ListItemCheckFunction over the same view model. It then appends those items to the view model's
 * checked items, and a failed load is reported through ErrorMapper.
 */
package unnamed;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.hikvision.ralrato.obj.dto.terminal.Terminal;
import com.hikvision.infopub.ui.terminal.select.TerminalSelectFragment;

import app.common.data.Resource;
import app.common.data.Result;
import app.state.SearchResultItem;
import app.provider.panel.ListItemCheckFunction;
import app.provider.panel.TerminalSelectListViewModel;
import app.error.ErrorMapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TerminalSelectObserver<T> implements androidx.lifecycle.Observer<T> {
    public final int kind;
    public final Object fragment;
    /**
     * Cast to TerminalSelectListViewModel by both kinds, while fragment is cast to
     * TerminalSelectFragment only when its binding or error display is needed.
     */
    public final Object presenter;

    public TerminalSelectObserver(int i, Object obj, Object obj2) {
        this.kind = i;
        this.fragment = obj;
        this.presenter = obj2;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(T t) {
        switch (this.kind) {
            case 0:
                // Auto-unboxing throws NullPointerException on a null value.
                boolean booleanValue = (Boolean) t;
                // Reads the items LiveData at the moment of the change; a null value ignores the
                // change.
                androidx.paging.PagedList pagedList = (androidx.paging.PagedList) ((TerminalSelectListViewModel) this.presenter).getItems().getValue();
                if (pagedList != null) {
                    // Checking has no maximum here, so every item in the list is checked.
                    if (booleanValue) {
                        Iterator it2 = pagedList.iterator();
                        while (it2.hasNext()) {
                            ((SearchResultItem) it2.next()).setChecked(true);
                        }
                        return;
                    }
                    // Unchecking also clears every item before the sheet is collapsed.
                    Iterator it3 = pagedList.iterator();
                    while (it3.hasNext()) {
                        ((SearchResultItem) it3.next()).setChecked(false);
                    }
                    // Collapse the panel if it is expanded
                    BottomSheetBehavior behavior = BottomSheetBehavior.from(TerminalSelectFragment.getBindingOf((TerminalSelectFragment) this.fragment).container);
                    if (behavior.getState() == 3) {
                        behavior.setState(4);
                    }
                }
                return;
            case 1:
                Resource resource = (Resource) t;
                TerminalSelectFragment terminalSelectFragment = (TerminalSelectFragment) this.fragment;
                // There is no LOADING case, so loading and any other state do nothing.
                switch (resource.state) {
                    case FAILED: {
                        Result.Error error = resource.error;
                        // A FAILED resource without an error throws NullPointerException through
                        // throwNpe.
                        if (error == null) {
                            kotlin.jvm.internal.Intrinsics.throwNpe();
                            throw null;
                        }
                        ErrorMapper.showError(terminalSelectFragment, error);
                        break;
                    }
                    case SUCCESS: {
                        Object data = resource.data;
                        if (data == null) {
                            kotlin.jvm.internal.Intrinsics.throwNpe();
                            throw null;
                        }
                        Iterable iterable = (List) data;
                        // The capacity is the list size, since collectionSizeOrDefault falls back
                        // to 10 only for an Iterable that is not a Collection.
                        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
                        Iterator it = iterable.iterator();
                        while (it.hasNext()) {
                            // Each terminal gets null as the second argument and its own
                            // ListItemCheckFunction over the shared view model.
                            arrayList.add(new SearchResultItem((Terminal) it.next(), null, new ListItemCheckFunction((TerminalSelectListViewModel) this.presenter)));
                        }
                        // The logged count equals the number of terminals received; for example, 4
                        // terminals log "load and add selected terminals 4".
                        String message = "load and add selected terminals " + arrayList.size();
                        log.core.LogRegistry.INSTANCE.d("TerminalSelectFragment", message);
                        ((TerminalSelectListViewModel) this.presenter).getCheckedItems().addAll(arrayList);
                        // The new items are appended to the checked items, and the existing ones
                        // are not cleared first.
                        break;
                    }
                    default:
                        break;
                }
                return;
            default:
                // Any kind other than 0 or 1 throws NullPointerException.
                throw null;
        }
    }
}
