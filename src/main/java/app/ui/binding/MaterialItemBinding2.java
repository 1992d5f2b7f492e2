/*
 * Binds one selectable material row by observing a MaterialItem and showing its checked state, its
 * position as text on the check box, its material name and its icon resource. setItem registers
 * the item at observable slot 0, so the item's property changes reach onFieldChange. onChangeItem
 * turns each field id into a dirty bit, and executeBindings then refreshes only the view groups
 * whose mask matches those bits. The lock guards mDirtyFlags only, and mItem is written outside
 * it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.hikvision.focsign.mobile.BR;
import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.obj.dto.material.Material;

import app.material.picker.MaterialItem;

public class MaterialItemBinding2 extends CheckableItemBinding2  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The default icon container goes to slot 4 and reaches the base binding as its
        // LinearLayout.
        sViewsWithIds.put(R.id.defaultIconContainer, 4);
    }
    /**
     * Slot 0, the layout root.
     */
    public final FrameLayout container;
    /**
     * Slot 1, which receives the item's icon resource in executeBindings.
     */
    public final ImageView icon;

    /**
     * Starts with every bit set until invalidateAll() narrows it. The bits are 0x1 for item replaced or whole
     * item changed, 0x2 for checked, 0x4 for position and 0x8 for full rebind.
     */
    public long mDirtyFlags = -1L;

    public MaterialItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings is asked for 5 slots, which matches the indices 0 to 4 read by the private
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    // The views are looked up once and handed on to the base binding.
    private MaterialItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observable slot 0 for the item that setItem registers.
        super(bindingComponent, root, 1,
                (LinearLayout) bindings[4], (CheckedTextView) bindings[2]
                , (TextView) bindings[3]);
        this.mCheckBox.setTag(null);
        this.mName.setTag(null);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 by itself refreshes every view, because each group in executeBindings() tests a mask that
            // includes 0x8: 0xb, 0x9 and 0xd.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other slot id returns false.
        switch (localFieldId) {
            case 0 :
                MaterialItem changedItem = (MaterialItem) object;
                return onChangeItem(fieldId);
        }
        return false;
    }

    public final boolean onChangeItem(int fieldId) {
        // A whole-item change sets only 0x1. That bit is in every view mask, so every view
        // refreshes. Returning true lets the base binding schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.checked) {
            // item.checked
            synchronized(this) {
                    // A checked change sets 0x2, and only the 0xb mask contains that bit. Example:
                    // 0x2 & 0xb is 0x2, while 0x2 & 0x9 and 0x2 & 0xd are 0, so only the check box
                    // state is rewritten.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.sortIndex) {
            // item.position
            synchronized(this) {
                    // A position change sets 0x4, and only the 0xd mask contains that bit, so only
                    // the check box text is rewritten.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Unknown field ids return false, so no rebind is requested for them.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemChecked = false;
        MaterialItem item = mItem;
        String itemMaterialMaterialName = null;
        String itemPositionString = null;
        int itemIconRes = 0;
        int itemPosition = 0;

        // 0xf covers all four bits. When none is set, no getter on the item is called.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xbL) != 0) {

                    // A null item leaves the defaults: unchecked, null name, icon 0 and position
                    // 0.
                    if (item != null) {
                        // read item.checked
                        itemChecked = item.getChecked();
                    }
            }
            if ((dirtyFlags & 0x9L) != 0) {

                    if (item != null) {
                        // read item.iconRes
                        itemIconRes = item.getIconRes();
                        // read item.material
                        Material itemMaterial = item.getMaterial();


                        // A null material leaves the name null, but the icon resource has already
                        // been read.
                        if (itemMaterial != null) {
                            // read item.material.materialName
                            itemMaterialMaterialName = itemMaterial.getMaterialName();
                        }
                    }
            }
            // The position is converted even when the item is null, so a null item shows the text
            // 0 rather than nothing.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (item != null) {
                        // read item.position
                        itemPosition = item.getPosition();
                    }


                    // read String.valueOf(item.position)
                    itemPositionString = String.valueOf(itemPosition);
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // The checked state and the position text both go to mCheckBox, so that one view
            // carries both the state and the number.
            mCheckBox.setChecked(itemChecked);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mCheckBox, itemPositionString);
        }
        // Name and icon share the 0x9 mask, so they always refresh together.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mName, itemMaterialMaterialName);
            this.icon.setImageResource(itemIconRes);
        }
    }

    @Override
    public void setItem(MaterialItem Item) {

        // Registers the new item at slot 0 before storing it. The base binding moves its observer
        // off any previous item, so only the current item can set dirty bits.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // This only marks the binding dirty. The views change on the next executeBindings() pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted, and its value is cast to MaterialItem. Other ids
        // return false.
        if (BR.viewModel == variableId) {
            setItem((MaterialItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
