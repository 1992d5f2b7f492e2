/*
 * Binds one network row by reading the item's SSID and connected flag and writing a status string
 * and the SSID into two text views. Changes arrive only through setItem or setVariable, which
 * store the item, set a dirty bit and request a rebind. executeBindings later copies and clears
 * the dirty bits under the lock and then updates the views. onFieldChange reports no changes, so
 * edits inside the item object show only after the item is set again or the binding is
 * invalidated.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.hikvision.focsign.mobile.BR;
import com.hikvision.focsign.mobile.R;

public class ConnectStatusBinding extends WifiSearchItemBinding  {

    /**
     * No layouts are included, so mapBindings receives null for that argument.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps the arrow view's id to slot 3 of the bindings array, where the private constructor
        // reads it as the ImageView.
        sViewsWithIds.put(R.id.arrow, 3);
    }
    /**
     * Slot 0 of the bindings array, the root of the layout.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Starts with all bits set until invalidateAll() sets 0x2. The bits are 0x1 for item and 0x2 for full
     * rebind. Bits 0x4 and 0x8 are set only on the local copy inside executeBindings().
     */
    public long mDirtyFlags = -1L;

    public ConnectStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings is asked for 4 slots, which matches the indices 0 to 3 read by the private
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    // The views are looked up once and handed on to the base binding.
    private ConnectStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable is registered, which is why onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0,
                (android.widget.ImageView) bindings[3], (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]);
        this.mSsid.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mSignal.setTag(null);
        // Stores this binding on the root view under the data binding tag id so it can be looked
        // up from the view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Queues the first bind before any item is set. With a null item, itemConnected stays
        // false, so the status text becomes the kNoConnect string and the second text view gets
        // null.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, and that includes the -1 starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, so the item bit is dropped. 0x2 still passes the 0x3 masks
            // in executeBindings, so both views are refreshed.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to report.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setItem that lands during the update sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemConnectedViewConnectedViewNoConnectId = 0;
        java.lang.String mSsidDerivedAndroidStringKAlReadyConnectMSsidDerivedAndroidStringKNoConnectMSsidResourcesGetStringMSsidDerivedAndroidStringKAlReadyConnectMSsidDerivedAndroidStringKNoConnect = null;
        java.lang.String itemSsid = null;
        app.wifi.list.item.WifiNetwork item = mItem;
        boolean itemConnected = false;
        android.content.res.Resources mSsidDerivedAndroidStringKAlReadyConnectMSsidDerivedAndroidStringKNoConnectMSsidResources = null;
        android.content.res.Resources mSsidDerivedAndroidStringKAlReadyConnectMSsidDerivedAndroidStringKNoConnectMSsidResources1 = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null item leaves itemSsid null and itemConnected false.
                if (item != null) {
                    // read item.ssid
                    itemSsid = item.getSsid();
                    // read item.connected
                    itemConnected = item.isConnected();
                }
            if ((dirtyFlags & 0x3L) != 0) {
                if(itemConnected) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // Both branches compute the same string id and the same Resources object but store
            // them in different variables, and the ternary below reads the one its branch filled.
            // Example: connected true gives the kAlReadyConnect id, read through the first
            // Resources variable.
            if(itemConnected) {

                    // read itemConnected ? @string/kAlReadyConnect : @string/kNoConnect
                    itemConnectedViewConnectedViewNoConnectId = (itemConnected) ? R.string.kAlReadyConnect : R.string.kNoConnect;


                    mSsidDerivedAndroidStringKAlReadyConnectMSsidDerivedAndroidStringKNoConnectMSsidResources = (itemConnected) ? mSsid.getResources() : mSsid.getResources();
            }
            else {

                    // read itemConnected ? @string/kAlReadyConnect : @string/kNoConnect
                    itemConnectedViewConnectedViewNoConnectId = (itemConnected) ? R.string.kAlReadyConnect : R.string.kNoConnect;


                    mSsidDerivedAndroidStringKAlReadyConnectMSsidDerivedAndroidStringKNoConnectMSsidResources1 = (itemConnected) ? mSsid.getResources() : mSsid.getResources();
            }


                mSsidDerivedAndroidStringKAlReadyConnectMSsidDerivedAndroidStringKNoConnectMSsidResourcesGetStringMSsidDerivedAndroidStringKAlReadyConnectMSsidDerivedAndroidStringKNoConnect = ((itemConnected) ? mSsidDerivedAndroidStringKAlReadyConnectMSsidDerivedAndroidStringKNoConnectMSsidResources.getString(itemConnectedViewConnectedViewNoConnectId) : mSsidDerivedAndroidStringKAlReadyConnectMSsidDerivedAndroidStringKNoConnectMSsidResources1.getString(itemConnectedViewConnectedViewNoConnectId));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both text views are written together whenever bit 0x1 or 0x2 is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mSsid, mSsidDerivedAndroidStringKAlReadyConnectMSsidDerivedAndroidStringKNoConnectMSsidResourcesGetStringMSsidDerivedAndroidStringKAlReadyConnectMSsidDerivedAndroidStringKNoConnect);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mSignal, itemSsid);
        }
    }

    @Override
    public void setItem(app.wifi.list.item.WifiNetwork Item) {

        // The item is stored before the dirty bit is set, so the pass that the rebind request
        // schedules reads the new item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted, and its value is cast to WifiNetwork, so a value of
        // another type throws ClassCastException. Other ids return false, which tells the caller
        // that nothing was set.
        if (BR.viewModel == variableId) {
            setItem((app.wifi.list.item.WifiNetwork) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
