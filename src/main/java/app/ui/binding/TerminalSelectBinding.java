/*
 * Binds a LocalMultiOperateViewModel to a terminal picker with a paged list, a select-all toggle,
 * a count footer and a subtitle whose enabled state tracks whether anything is selected. The model
 * is observed under local id 0 and its items LiveData under local id 1. Each sets one dirty bit,
 * and executeBindings reads and writes only what those bits cover. Tapping the toggle text goes
 * through clickListener to onItemClick, which calls checkAllItems.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.terminal.directconnect.LocalMultiOperateViewModel;
import app.ui.listeners.ItemClickListener;
import app.terminal.directconnect.LocalMultiTerminalItemViewModel;

import com.hikvision.focsign.mobile.BR;
import com.hikvision.focsign.mobile.R;

import androidx.databinding.DataBindingComponent;

/**
 * Dirty bits: 1 = view model, 2 = its item list LiveData, 4 = full rebind requested by invalidateAll(). Each
 * view update in executeBindings() runs only when one of the bits it depends on is set.
 */
public class TerminalSelectBinding extends BaseListBinding implements ItemClickListener.ItemClickCallback {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cancel, 4);
        sViewsWithIds.put(R.id.searchTerminal, 5);
        sViewsWithIds.put(R.id.list, 6);
        sViewsWithIds.put(R.id.bottom, 7);
        sViewsWithIds.put(R.id.divider, 8);
    }

    public long mDirtyFlags;
    public final LinearLayout mboundView0;
    public final View.OnClickListener clickListener;

    public TerminalSelectBinding(DataBindingComponent bindingComponent, View root) {
        // 9 slots: 0 is the root, 1 to 3 are bound text views and 4 to 8 are the id-only views
        // listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    // The views found in the layout are handed on to the base binding.
    private TerminalSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observable slots: 0 for the model, 1 for its items LiveData.
        super(bindingComponent, root, 2, (LinearLayout) bindings[7], (TextView) bindings[4], (TextView) bindings[3],
                (View) bindings[8], (RecyclerView) bindings[6], (TextView) bindings[5], (TextView) bindings[1],
                (TextView) bindings[2]);
        // All bits are set until invalidateAll() narrows them to the full-rebind bit, which every branch of
        // executeBindings() also accepts.
        this.mDirtyFlags = -1L;
        this.subtitleText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.emptyText.setTag(null);
        this.footerText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.clickListener = new ItemClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public void setViewModel(LocalMultiOperateViewModel viewModel) {
        // Local id 0 routes the model's notifications to onChangeViewModel and detaches any
        // earlier model.
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModel(fieldId);
            case 1:
                return this.onChangeList(fieldId);
        }
        return false;
    }

    /**
     * Only _all is handled: it marks bit 1, which refreshes the count, toggle text and subtitle
     * together. Specific property ids return false and trigger nothing.
     */
    public final boolean onChangeViewModel(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * List changes mark bit 2, which re-reads the list and updates only the toggle's visibility.
     */
    public final boolean onChangeList(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        String index2;
        String index;
        boolean hasSelection;
        LiveData<androidx.paging.PagedList<LocalMultiTerminalItemViewModel>> list;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean b = false;
        LocalMultiOperateViewModel viewModel = this.viewModel;
        index2 = null;
        index = null;
        hasSelection = false;
        if ((mDirtyFlags & 0x7L) != 0x0L) {
            // 0x5 covers the full rebind or the model. Selection state is read only then, so a
            // list change alone leaves the count untouched.
            if ((mDirtyFlags & 0x5L) != 0x0L) {
                int selectedCount = 0;
                boolean canSelectMore = false;
                if (viewModel != null) {
                    selectedCount = viewModel.getSelectedCount();
                    canSelectMore = viewModel.canSelectMore();
                }
                if ((mDirtyFlags & 0x5L) != 0x0L) {
                    if (canSelectMore) {
                        mDirtyFlags |= 16L;
                    } else {
                        mDirtyFlags |= 8L;
                    }
                }
                // The count fills the kAlreadySelectCount format. With 3 selected, 3 is its
                // argument and hasSelection is true; 0 selected disables the subtitle.
                final String footer = this.footerText.getResources().getString(R.string.kAlreadySelectCount, selectedCount);
                // The toggle offers kSelectAll while more can be selected, and kSelectNone
                // otherwise.
                index = this.emptyText.getResources().getString(canSelectMore ? R.string.kSelectAll : R.string.kSelectNone);
                hasSelection = (selectedCount != 0);
                index2 = footer;
            }
            // Runs on any of the three bits, so the observed items LiveData follows the current
            // model; with no model, the registration is cleared.
            if (viewModel != null) {
                list = viewModel.getItems();
            } else {
                list = null;
            }
            this.updateLiveDataRegistration(1, list);
            androidx.paging.PagedList<LocalMultiTerminalItemViewModel> list2 = null;
            if (list != null) {
                list2 = list.getValue();
            }
            // The toggle is hidden only when the list holds a page with no items. An empty
            // PagedList gives b2 true and b false. No model, no LiveData or no value yet leaves b
            // true and the toggle visible.
            final boolean b2 = list2 != null && list2.isEmpty();
            b = !b2;
        }
        if ((0x5L & mDirtyFlags) != 0x0L) {
            this.subtitleText.setEnabled(hasSelection);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyText, index);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, index2);
        }
        if ((0x7L & mDirtyFlags) != 0x0L) {
            common.binding.BindingAdapters.setVisible(this.emptyText, b);
        }
        // The click listener never changes, so it is attached only on full rebinds.
        if ((mDirtyFlags & 0x4L) != 0x0L) {
            common.binding.BindingAdapters.setOnClick(this.emptyText, this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is also contained in 0x5 and 0x7, so the first pass after this writes everything
            // and attaches the listener.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final void onItemClick(final int sourceId, final View callbackView) {
        final LocalMultiOperateViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.checkAllItems();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false.
        if (com.hikvision.focsign.mobile.BR.viewModel == variableId) {
            setViewModel((LocalMultiOperateViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
