/*
 * Keeps a check-box row in step with a LocalMultiTerminalItemViewModel in both directions.
 * setViewModel and the view model's property changes set bits in dirtyFlags and request a rebind.
 * executeBindings then reads and clears those bits and pushes only the affected values to the
 * views. checkedChangeListener, attached on the full rebind, copies the box's state back into the
 * view model when the user toggles it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.terminal.directconnect.LocalMultiTerminalItemViewModel;

import com.hikvision.focsign.mobile.BR;
import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.widget.CenterCheckBox;

/**
 * Binds a LocalMultiTerminalItemViewModel row that has a check box. The bits are 0x1 item replaced or whole-object
 * change, 0x2 field id 69, and 0x4 full rebind.
 */
public class CheckableItemBinding4 extends LocalMultiDeviceItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The two guidelines land in slots 5 and 6 of the seven-slot array that mapBindings fills.
        // The private constructor reads those slots as the two Guideline arguments.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline1, 5);
        sViewsWithIds.put(R.id.guideline2, 6);
    }

    public androidx.databinding.InverseBindingListener checkedChangeListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.setChecked(checkBox.isChecked())
            final boolean checkBoxChecked = CheckableItemBinding4.this.checkBox.isChecked();
            // Set event in View Model when it exists
            final LocalMultiTerminalItemViewModel changeViewModelChecked = CheckableItemBinding4.this.viewModel;
            // With no view model bound, the toggle is recorded nowhere, and the next rebind that
            // touches the box sets it back to false.
            if (changeViewModelChecked != null) {
                changeViewModelChecked.setChecked(checkBoxChecked);
            }
        }
    };
    /**
     * Starts with every bit set. The constructor's invalidateAll() then replaces it with 0x4
     * alone.
     */
    public long dirtyFlags = -1L;
    public final FrameLayout rootLayout;

    public CheckableItemBinding4(androidx.databinding.DataBindingComponent bindings, View root) {
        // The 7 is the size of the view array, covering the slots views[0] to views[6] that the
        // private constructor unpacks.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 7, sIncludes, sViewsWithIds));
    }

    private CheckableItemBinding4(androidx.databinding.DataBindingComponent bindings, View root, Object[] views) {
        // The 1 passed to super is the count of observed local fields. setViewModel registers the
        // view model as local field 0.
        super(bindings, root, 1, (CenterCheckBox) views[3], (TextView) views[4], (Guideline) views[5], (Guideline) views[6], (TextView) views[2], (TextView) views[1]);
        this.checkBox.setTag(null);
        this.nameText.setTag(null);
        this.addressText.setTag(null);
        this.rootLayout = (FrameLayout) views[0];
        this.rootLayout.setTag(null);
        this.statusText.setTag(null);
        // Tagging the root with this binding lets the data binding library find the binding again
        // from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setViewModel(LocalMultiTerminalItemViewModel viewModel) {
        // Registration id 0 makes the view model's property changes arrive in onFieldChange with
        // localFieldId 0, which is routed to onCheckedChanged.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Returns true only for the two field ids this row redraws for, so the library knows a rebind
     * is needed. Any other field id is ignored.
     */
    public final boolean onCheckedChanged(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        if (fieldId == BR.checked) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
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

        final LocalMultiTerminalItemViewModel viewModel = this.viewModel;
        boolean hasWifiItem = false;
        boolean checked;
        CharSequence ssid;
        boolean wifiItemCheckable;
        // Mask 7 covers all three bits, so any pending change reloads the checked value. Mask 5
        // (0x1 or 0x4) skips the name and secured reads when only the checked field changed (0x2).
        if ((7L & dirtyFlags) != 0L) {
            checked = viewModel != null ? viewModel.getChecked() : false;
            if ((5L & dirtyFlags) != 0L) {
                if (viewModel != null) {
                    ssid = viewModel.getDisplayName();
                    hasWifiItem = viewModel.isSecured();
                } else {
                    ssid = null;
                }
                // wifiItemCheckable keeps the raw isSecured() result and drives nameText's
                // visibility. With a null view model both start false, so the box ends up visible
                // and nameText hidden.
                wifiItemCheckable = hasWifiItem;
                // the check box is shown only for items that are not secured
                hasWifiItem = !hasWifiItem;
            } else {
                ssid = null;
                wifiItemCheckable = false;
            }
        } else {
            ssid = null;
            wifiItemCheckable = false;
            checked = false;
        }
        if ((7L & dirtyFlags) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, checked);
        }
        if ((5L & dirtyFlags) != 0L) {
            common.binding.BindingAdapters.setVisible(this.checkBox, hasWifiItem);
            common.binding.BindingAdapters.setVisible(this.nameText, wifiItemCheckable);
            // addressText and statusText both receive the same display name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, ssid);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, ssid);
        }
        // 0x4 is set only by invalidateAll(), so the listener is attached on the full rebind and
        // not again on each setViewModel.
        if ((4L & dirtyFlags) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, null, this.checkedChangeListener);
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
            // This is an assignment, not an OR, so pending bits are dropped. Nothing is lost,
            // because 0x4 falls inside both the 7 and 5 masks.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0, the view model, is registered. Any other id reports no
                // change.
                return onCheckedChanged(fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other variable id leaves the binding untouched and returns false, telling the caller
        // the variable was not accepted.
        if (com.hikvision.focsign.mobile.BR.viewModel == variableId) {
            setViewModel((LocalMultiTerminalItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
