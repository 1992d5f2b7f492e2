/*
 * Concrete binding for the terminal selection sheet that turns MultiOperateViewModel state into
 * view state and view clicks into view model calls. Three sources are observed: the paged terminal
 * LiveData, the error-event LiveData and the view model itself, and each change sets a bit in
 * mDirtyFlags and asks for a rebind. executeBindings() snapshots and clears the bits, recomputes
 * only the values whose masks match and writes them to the views. Six ItemClickListener instances
 * carry source ids 1 to 6 back to onItemClick(), which forwards each to one view model action when
 * a model is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.hikvision.focsign.mobile.BR;
import com.hikvision.focsign.mobile.R;

import java.util.AbstractList;

import app.common.data.NetworkStatus;
import app.common.data.PageNetworkState;
import app.ui.listeners.ItemClickListener;
import app.terminal.ui.MultiOperateViewModel;
import app.state.SelectableTerminal;
import common.binding.BindingAdapters;

public class TerminalSelectSheetBindingImpl extends TerminalSelectSheetBinding implements ItemClickListener.ItemClickCallback {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Listeners are final and built in the constructor; the view each one is attached to is
     * decided in executeBindings(), not by its name.
     */
    public final View.OnClickListener cancelClickListener;
    public final View.OnClickListener closeClickListener;
    public final View.OnClickListener confirmClickListener;
    // Bit 0: terminal list, bit 1: network state, bit 2: view model, bit 3: view model property 13, bit 4: full rebind.
    public long mDirtyFlags;
    public final View.OnClickListener itemClickListener;
    public final View.OnClickListener searchClickListener;
    public final View.OnClickListener selectAllClickListener;
    /**
     * Views found only in slots 5 and 2 of the mapping; the base class has no field for them.
     */
    public final TextView selectedCountLabel;
    public final TextView summaryText;

    static {
        // Slots 11 to 19 are views that only need locating; slots 0 to 10 are the root and the
        // views that bindings write to, whose tags the constructor clears.
        sViewsWithIds.put(R.id.list, 11);
        sViewsWithIds.put(R.id.dimViewTop0, 12);
        sViewsWithIds.put(R.id.cancel, 13);
        sViewsWithIds.put(R.id.searchTerminal, 14);
        sViewsWithIds.put(R.id.dimViewBottom, 15);
        sViewsWithIds.put(R.id.bottomSheet, 16);
        sViewsWithIds.put(R.id.selectedItems, 17);
        sViewsWithIds.put(R.id.divider, 18);
        sViewsWithIds.put(R.id.guideline, 19);
    }

    public TerminalSelectSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Twenty slots, 0 to 19, cover every index the private constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private TerminalSelectSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 3 covers the observed fields: 0 paged terminals, 1 error event, 2 view
        // model. This matches the dispatch in onFieldChange().
        super(bindingComponent, root, 3, (TextView)bindings[7], (LinearLayout)bindings[16], (TextView)bindings[13], (CoordinatorLayout)bindings[0], (TextView)bindings[8], (View)bindings[15], (View)bindings[12], (View)bindings[18], (LinearLayout)bindings[1], (Guideline)bindings[19], (RecyclerView)bindings[11], (TextView)bindings[6], (Button)bindings[3], (TextView)bindings[14], (TextView)bindings[4], (TextView)bindings[10], (RecyclerView)bindings[17], (TextView)bindings[9]);
        // All bits are set here; invalidateAll() below replaces them with the full-rebind bit only.
        this.mDirtyFlags = -1;
        this.titleText.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.selectAllText.setTag(null);
        this.itemsContainer.setTag(null);
        this.summaryText = (TextView)bindings[2];
        this.summaryText.setTag(null);
        this.selectedCountLabel = (TextView)bindings[5];
        this.selectedCountLabel.setTag(null);
        this.confirmText.setTag(null);
        this.confirmButton.setTag(null);
        this.selectNoneText.setTag(null);
        this.selectedCountText.setTag(null);
        this.dividerView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Built before invalidateAll() so the first binding pass attaches non-null listeners; the
        // second argument is the case number handled in onItemClick().
        this.selectAllClickListener = new ItemClickListener(this, 6);
        this.cancelClickListener = new ItemClickListener(this, 5);
        this.confirmClickListener = new ItemClickListener(this, 3);
        this.closeClickListener = new ItemClickListener(this, 1);
        this.searchClickListener = new ItemClickListener(this, 4);
        this.itemClickListener = new ItemClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void setViewModel(MultiOperateViewModel viewModel) {
        // Moves local field 2's observation to the new model so its property changes arrive
        // through onFieldChange().
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Sets the same bit as a whole-model change, so every view derived from the model
            // refreshes before requestRebind() schedules the rebind.
            this.mDirtyFlags |= 4;
        }
        // Lets observers of this binding know its viewModel variable changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public final boolean onChangeViewModelState(int fieldId) {
        // BR._all means the whole model changed, so bit 4 recomputes every model-derived value;
        // BR.online sets bit 8, which only the enabled-state mask 28 tests, so just isOnline is
        // re-read. Any other property returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId != BR.online) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
    }

    public final boolean onChangeResource(int fieldId) {
        // The error-event LiveData in local field 1 only reports whole-value changes; any other
        // field id is ignored.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onChangeTerminalList(int fieldId) {
        // Same rule for the paged terminal list in local field 0, which maps to bit 1.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {

        // Defaults stand when the model or a LiveData value is null; each value is only written to
        // views under the same mask that computed it.
        boolean isEmpty = false;
        int size = 0;
        boolean isOnline = false;
        boolean hasAdjustableCapacity = false;
        boolean hasSelection = false;
        String selectTitle = null;
        String formattedCount = null;
        PageNetworkState networkState = null;
        NetworkStatus errorStatus = null;
        boolean isNotEmpty = false;

        long dirtyFlags;
        // Snapshot and clear under the lock, so a change arriving mid-pass sets fresh bits for the
        // next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MultiOperateViewModel viewModel = this.viewModel;
        // Masks: 21 is list, model or full; 22 network state, model or full; 20 model or full; 28
        // online, model or full; 16 full only. Example: only BR.online changed, so dirtyFlags is
        // 8; 21, 22 and 20 miss, 28 hits, and just the three setEnabled calls run.
        if ((31 & dirtyFlags) != 0) {
            if ((dirtyFlags & 21) != 0) {
                LiveData<androidx.paging.PagedList<SelectableTerminal>> paged = null;
                if (viewModel != null) {
                    paged = viewModel.getPagedTerminals();
                }
                // Re-registered every time this block runs, so after the model is replaced the new
                // model's list is the one observed.
                updateLiveDataRegistration(0, paged);
                AbstractList<SelectableTerminal> terminals = null;
                if (paged != null) {
                    terminals = paged.getValue();
                }
                if (terminals != null) {
                    isEmpty = terminals.isEmpty();
                }
                // A null list leaves isEmpty false, so isNotEmpty is true: itemsContainer gets
                // false and selectNoneText gets true.
                isNotEmpty = !isEmpty;
            }
            if ((dirtyFlags & 22) != 0) {
                LiveData<PageNetworkState> event = null;
                if (viewModel != null) {
                    event = viewModel.getErrorEvent();
                }
                updateLiveDataRegistration(1, event);
                // A null event or value leaves networkState and errorStatus null, and both
                // adapters receive null.
                if (event != null) {
                    networkState = event.getValue();
                }
                if (networkState != null) {
                    errorStatus = networkState.status;
                }
            }
            if ((dirtyFlags & 20) != 0) {
                if (viewModel != null) {
                    size = viewModel.getSelectedCount();
                    hasAdjustableCapacity = viewModel.hasCapacity();
                }
                if ((dirtyFlags & 20) != 0) {
                    dirtyFlags |= hasAdjustableCapacity ? 64 : 32;
                }
                // Any nonzero count enables confirmText; a null model leaves size 0, which
                // disables it.
                if (size != 0) {
                    hasSelection = true;
                }
                // For example, 3 selected terminals format kAlreadySelectCount with the argument
                // 3.
                formattedCount = selectedCountText.getResources().getString(R.string.kAlreadySelectCount, new Object[]{Integer.valueOf(size)});
                // With capacity the select-none text shows kSelectAll, otherwise kSelectNone.
                int titleRes = hasAdjustableCapacity ? R.string.kSelectAll : R.string.kSelectNone;
                selectTitle = selectNoneText.getResources().getString(titleRes);
            }
            if ((dirtyFlags & 28) != 0 && viewModel != null) {
                // Without a model isOnline stays false, which disables the three views below.
                isOnline = viewModel.allOnline();
            }
        }
        if ((28 & dirtyFlags) != 0) {
            this.titleText.setEnabled(isOnline);
            this.selectAllText.setEnabled(isOnline);
            this.dividerView.setEnabled(isOnline);
        }
        // Attached only on a full rebind. Routing: titleText to id 4 clearCanSelectMore,
        // selectAllText to 5 confirmPowerOff, selectedCountLabel to 3 confirmPowerOn,
        // confirmButton to 1 showPendingDialog, selectNoneText to 2 updateCanSelectMore,
        // dividerView to 6 confirmReboot. They need no rebinding when the model changes because
        // onItemClick() reads this.viewModel at click time.
        if ((16 & dirtyFlags) != 0) {
            BindingAdapters.setOnClick(this.titleText, this.searchClickListener);
            BindingAdapters.setOnClick(this.selectAllText, this.cancelClickListener);
            BindingAdapters.setOnClick(this.selectedCountLabel, this.confirmClickListener);
            BindingAdapters.setOnClick(this.confirmButton, this.closeClickListener);
            BindingAdapters.setOnClick(this.selectNoneText, this.itemClickListener);
            BindingAdapters.setOnClick(this.dividerView, this.selectAllClickListener);
        }
        if ((21 & dirtyFlags) != 0) {
            BindingAdapters.setVisible(this.itemsContainer, isEmpty);
            BindingAdapters.setVisible(this.selectNoneText, isNotEmpty);
        }
        if ((22 & dirtyFlags) != 0) {
            // networkState drives summaryText, and its status drives confirmButton.
            BindingAdapters.setNetworkState(this.summaryText, networkState, false, false);
            BindingAdapters.setNetworkStatus(this.confirmButton, errorStatus);
        }
        if ((20 & dirtyFlags) != 0) {
            this.confirmText.setEnabled(hasSelection);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.selectNoneText, selectTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.selectedCountText, formattedCount);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass, and again after any accepted change.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs: only the full-rebind bit is set, and every mask in executeBindings()
            // includes it.
            this.mDirtyFlags = 16;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids follow the registration calls in executeBindings() and setViewModel(); unknown
        // ids report no change.
        switch (localFieldId) {
            case 0:
                return onChangeTerminalList(fieldId);
            case 1:
                return onChangeResource(fieldId);
            case 2:
                return onChangeViewModelState(fieldId);
            default:
                return false;
        }
    }

    // Source ids match the click listeners created in the constructor.
    public final void onItemClick(int sourceId, View v) {
        boolean hasViewModel = true;
        MultiOperateViewModel model;
        switch (sourceId) {
            // Every case reads the current model and does nothing when it is null.
            case 1:
                model = this.viewModel;
                if (model == null) {
                    hasViewModel = false;
                }
                if (hasViewModel) {
                    model.showPendingDialog();
                    return;
                }
                return;
            case 2:
                model = this.viewModel;
                if (model == null) {
                    hasViewModel = false;
                }
                if (hasViewModel) {
                    model.updateCanSelectMore();
                    return;
                }
                return;
            case 3:
                model = this.viewModel;
                if (model == null) {
                    hasViewModel = false;
                }
                if (hasViewModel) {
                    model.confirmPowerOn();
                    return;
                }
                return;
            case 4:
                model = this.viewModel;
                if (model == null) {
                    hasViewModel = false;
                }
                if (hasViewModel) {
                    model.clearCanSelectMore();
                    return;
                }
                return;
            case 5:
                model = this.viewModel;
                if (model == null) {
                    hasViewModel = false;
                }
                if (hasViewModel) {
                    model.confirmPowerOff();
                    return;
                }
                return;
            case 6:
                model = this.viewModel;
                if (model == null) {
                    hasViewModel = false;
                }
                if (hasViewModel) {
                    model.confirmReboot();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; a value of another type for that id throws
        // ClassCastException, and any other id returns false.
        if (com.hikvision.focsign.mobile.BR.viewModel == variableId) {
            setViewModel((MultiOperateViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
