/*
 * Binds one DeviceItem to a list row by writing its serial number into nameText, while the status
 * text and arrow views are only looked up by id. A set dirty bit marks pending work: setViewModel
 * or invalidateAll set it and call requestRebind, and executeBindings takes and clears the bits
 * before updating the text.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.wifi.list.item.DeviceItem;

import com.hikvision.focsign.mobile.BR;
import com.hikvision.focsign.mobile.R;

public class ConnectStatusItemBinding extends TerminalSearchItemBinding2 {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray viewsWithIds;
    /**
     * Bit 0x1 means a new view model was set and bit 0x2 means a full rebind; executeBindings
     * refreshes the text when either is set.
     */
    public long dirtyFlags;
    public final LinearLayout rootLayout;

    public ConnectStatusItemBinding(androidx.databinding.DataBindingComponent _bindingComponent, View root) {
        // mapBindings collects four views: indices 0 and 1 are tagged views, and indices 2 and 3
        // are the ones the static block maps by id.
        this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 4, sIncludes, viewsWithIds));
    }

    private ConnectStatusItemBinding(androidx.databinding.DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        // The 0 passed up allocates no observable slots, which is why onFieldChange below has
        // nothing to route.
        super(_bindingComponent, root, 0, (ImageView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Overwrites the -1 set above with the full-rebind bit, so the first executeBindings
        // writes the text even if no view model is ever set.
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The view model is never registered for observation, so changes inside a DeviceItem do
        // not refresh the row; only a new setViewModel call does.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelSerialNumber = null;

        DeviceItem viewModel = this.viewModel;

        // With no view model the serial number stays null, and that null is what gets written into
        // nameText.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read DeviceItem.serialNumber
                viewModelSerialNumber = viewModel.getSerialNumber();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelSerialNumber);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(DeviceItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.connectStatus, 2);
        viewsWithIds.put(R.id.arrow, 3);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.hikvision.focsign.mobile.BR.viewModel == variableId) {
            setViewModel((DeviceItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
