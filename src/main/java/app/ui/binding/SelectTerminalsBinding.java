/*
 * Binds a terminal selection screen to a TerminalSelectListViewModel. The view model (local field
 * 1) and its paged items LiveData (local field 0) report changes through onFieldChange, which sets
 * dirty bits. executeBindings clears those bits and refreshes only the views each bit touches: the
 * subtitle's visibility and text, the info text with the selected count, and whether actionButton
 * is enabled. Two click listeners, attached on the full rebind, route taps on titleText2 and
 * subtitleText to the view model's submit methods.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listeners.ItemClickListener;
import app.state.SearchResultItem;
import app.provider.panel.TerminalSelectListViewModel;

import com.hikvision.focsign.mobile.BR;
import com.hikvision.focsign.mobile.R;

public class SelectTerminalsBinding extends ItemSelectionBinding implements ItemClickListener.ItemClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 5);
        sViewsWithIds.put(R.id.searchTerminal, 6);
        sViewsWithIds.put(R.id.list, 7);
        sViewsWithIds.put(R.id.dimView, 8);
        sViewsWithIds.put(R.id.bottomSheet, 9);
        // The six ids fill slots 5 to 10 of the eleven-slot array, and the private constructor
        // reads the slots in that range.
        sViewsWithIds.put(R.id.selectedItems, 10);
    }

    public final CoordinatorLayout rootView;
    public final TextView titleText2;
    public final View.OnClickListener toggleSelectListener;
    public final View.OnClickListener clearSelectListener;

    public long dirtyFlags = -1L;

    public SelectTerminalsBinding(androidx.databinding.DataBindingComponent bindings, View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 11, sIncludes, sViewsWithIds));
    }

    private SelectTerminalsBinding(androidx.databinding.DataBindingComponent bindings, View root, Object[] views) {
        // The 2 passed to super is the number of observed local fields. These are 0 for the items
        // LiveData and 1 for the view model, matching the two cases in onFieldChange.
        super(bindings, root, 2, (ImageView) views[5], (LinearLayout) views[9], (Button) views[4], (View) views[8], (RecyclerView) views[7], (TextView) views[6], (TextView) views[1], (TextView) views[3], (RecyclerView) views[10]);
        this.actionButton.setTag(null);
        this.rootView = (CoordinatorLayout) views[0];
        this.rootView.setTag(null);
        this.titleText2 = (TextView) views[2];
        this.titleText2.setTag(null);
        this.subtitleText.setTag(null);
        this.infoText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.toggleSelectListener = new ItemClickListener(this, 1);
        this.clearSelectListener = new ItemClickListener(this, 2);
        // Must follow the listener assignments, because the full-rebind bit makes executeBindings() attach them.
        invalidateAll();
    }

    @Override
    public void setViewModel(TerminalSelectListViewModel viewModel) {
        // Registration id 1 makes the view model's property changes reach onSelectionChanged
        // through onFieldChange.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Maps each observed property to its own bit: _all 0x2, hasMoreItems 0x4, selectedCount 0x8,
     * hasCheckedItems 0x10. executeBindings uses these bits to refresh only the dependent views.
     */
    public final boolean onSelectionChanged(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        if (fieldId == BR.hasMoreItems) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
                return true;
            }
        }
        if (fieldId == BR.selectedCount) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
                return true;
            }
        }
        if (fieldId == BR.hasCheckedItems) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * The paged list LiveData only reports _all, which marks bit 0x1.
     */
    public final boolean onItemsChanged(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        final TerminalSelectListViewModel viewModel = this.viewModel;
        boolean listView;
        int selectedCount;
        boolean hasSelection;
        String string;
        boolean ifTrue;
        // 0x3f spans bits 0x1 to 0x20, so this block runs whenever any source changed.
        if ((0x3fL & dirtyFlags) != 0L) {
            // 0x23 is the items bit, the view model bit and the full-rebind bit.
            if ((dirtyFlags & 0x23L) != 0L) {
                LiveData<androidx.paging.PagedList<SearchResultItem>> itemsData = viewModel != null ? viewModel.getItems() : null;
                // Re-registering on each pass keeps local field 0 pointed at whatever LiveData
                // getItems() currently returns.
                updateLiveDataRegistration(0, itemsData);
                androidx.paging.PagedList<SearchResultItem> dataSelectedList = itemsData != null ? itemsData.getValue() : null;
                // A null list counts as not empty, so the subtitle is shown. An empty list gives
                // false and hides it.
                listView = !(dataSelectedList != null ? dataSelectedList.isEmpty() : false);
            } else {
                listView = false;
            }

            if ((dirtyFlags & 0x2aL) != 0L) {
                selectedCount = viewModel != null ? viewModel.getSelectedCount() : 0;
                hasSelection = selectedCount != 0;
                if (hasSelection) {
                    // 0x80 and 0x40 live only in this pass's local copy. They record which info
                    // text to build; for example, a count of 3 sets 0x80 and yields
                    // kAlreadySelectCount formatted with 3.
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            } else {
                selectedCount = 0;
                hasSelection = false;
            }

            if ((dirtyFlags & 0x26L) != 0L) {
                boolean checkedAllItems = viewModel != null ? viewModel.hasMoreItems() : false;
                if (checkedAllItems) {
                    dirtyFlags |= 512L;
                } else {
                    dirtyFlags |= 256L;
                }
                // kSelectAll is shown while hasMoreItems() is true, and kSelectNone otherwise,
                // including with a null view model.
                string = this.subtitleText.getResources().getString(checkedAllItems ? R.string.kSelectAll : R.string.kSelectNone);
            } else {
                string = null;
            }
            // The condition groups as (mask matched and view model present) ? hasCheckedItems() :
            // false.
            ifTrue = ((dirtyFlags & 0x32L) != 0L) && (viewModel != null) ? viewModel.hasCheckedItems() : false;
        } else {
            ifTrue = false;
            listView = false;
            string = null;
            selectedCount = 0;
            hasSelection = false;
        }
        // The count string is built only when this pass set 0x80, meaning a non-zero count.
        String infoText = (dirtyFlags & 0x80L) != 0L
                ? this.infoText.getResources().getString(R.string.kAlreadySelectCount, selectedCount) : null;
        // When 0x2a is clear, infoText becomes null, but it is not applied, because the setText
        // below checks the same mask.
        if ((dirtyFlags & 0x2aL) != 0L) {
            if (!hasSelection) {
                infoText = this.infoText.getResources().getString(R.string.kTerminalsNotSelected);
            }
        } else {
            infoText = null;
        }
        if ((0x32L & dirtyFlags) != 0L) {
            // actionButton is enabled only while the view model reports checked items.
            this.actionButton.setEnabled(ifTrue);
        }
        if ((0x20L & dirtyFlags) != 0L) {
            // titleText2 taps go to source 2, which is disableSubmit, and subtitleText taps go to
            // source 1, which is enableSubmit.
            common.binding.BindingAdapters.setOnClick(this.titleText2, this.clearSelectListener);
            common.binding.BindingAdapters.setOnClick(this.subtitleText, this.toggleSelectListener);
        }
        if ((0x23L & dirtyFlags) != 0L) {
            common.binding.BindingAdapters.setVisible(this.subtitleText, listView);
        }
        if ((0x26L & dirtyFlags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, string);
        }
        if ((0x2aL & dirtyFlags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoText, infoText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (dirtyFlags != 0L);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x20 alone. That bit falls inside every mask that gates a
            // view update, so a full rebind refreshes all views.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the items LiveData, and local field 1 is the view model.
                return onItemsChanged(fieldId);
            case 1 :
                return onSelectionChanged(fieldId);
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        final TerminalSelectListViewModel viewModel = this.viewModel;
        // Source ids match the listeners built in the constructor: 1 is toggleSelectListener and 2
        // is clearSelectListener.
        switch(sourceId) {
            case 1:
                if (viewModel != null) {
                    viewModel.enableSubmit();
                }
                break;
            case 2:
                if (viewModel != null) {
                    viewModel.disableSubmit();
                }
                break;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other variable id is rejected with false and leaves the binding untouched.
        if (com.hikvision.focsign.mobile.BR.viewModel == variableId) {
            setViewModel((TerminalSelectListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
