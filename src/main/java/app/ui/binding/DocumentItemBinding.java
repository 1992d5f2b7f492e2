/*
 * Binds one local material row from a LocalMaterialItem: a CheckedTextView carries the check mark
 * and the position number, and a title and an image show the document's name and icon. Item and
 * property changes only set dirty bits and request a rebind. executeBindings swaps the bits out
 * under the lock and updates just the views their masks select, so a checked change leaves the
 * title and icon as they were.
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

import app.material.picker.LocalMaterialItem;

import com.hikvision.focsign.mobile.BR;
import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.obj.Document;

/**
 * Dirty bits: 1 is the whole item, 2 is change type 69 (checked), 4 is change type 21 (position)
 * and 8 is a full rebind. Each mask in executeBindings() combines its own bit with 1 and 8.
 */
public class DocumentItemBinding extends CheckableItemBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    public final FrameLayout mboundView0;
    public final android.widget.ImageView mboundView1;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The icon container has no binding expression, so its id pins it to slot 4.
        sparseIntArray.put(R.id.defaultIconContainer, 4);
    }

    public DocumentItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 is the FrameLayout root, 1 the icon, 2 the check text, 3 the title and 4
        // the icon container.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DocumentItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (LinearLayout) bindings[4], (CheckedTextView) bindings[2], (TextView) bindings[3]);
        // -1 is replaced by 8 when invalidateAll() runs at the end of the constructor.
        this.mDirtyFlags = -1;
        this.checkedText.setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag((Object) null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setViewModel(LocalMaterialItem viewModel) {
        // Registers the item as local field 0, so its notifications reach onFieldChange and then
        // onChangeItem.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * A whole-item change (type 0) sets bit 1, which every mask in executeBindings() includes. Types 69 and 21
     * refresh only the check mark or only the position text. Any other type returns false.
     */
    public final boolean onChangeItem(int type) {
        if (type == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (type == BR.checked) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (type != BR.sortIndex) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int iconRes;
        boolean itemCheck;
        int itemPosition = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LocalMaterialItem viewModel = this.viewModel;
        String valueOf;
        String name;
        // Example: a checked change leaves flags 2. Because 2&11 is non-zero, the check state is
        // read and set; 2&9 and 2&13 are zero, so the title, icon and number stay. A later
        // position change (4) refreshes only the number.
        if ((dirtyFlags & 15) != 0) {
            if ((dirtyFlags & 11) != 0 && viewModel != null) {
                itemCheck = viewModel.getChecked();
            } else {
                itemCheck = false;
            }
            if ((dirtyFlags & 9) != 0) {
                Document localMaterialItemDocument;
                if (viewModel != null) {
                    iconRes = viewModel.getIconRes();
                    localMaterialItemDocument = viewModel.getDocument();
                } else {
                    // With no item the icon resource is 0 and the name is null; an item without a
                    // document also yields a null name.
                    iconRes = 0;
                    localMaterialItemDocument = null;
                }
                if (localMaterialItemDocument != null) {
                    name = localMaterialItemDocument.getName();
                } else {
                    name = null;
                }
            } else {
                iconRes = 0;
                name = null;
            }
            if ((dirtyFlags & 13) != 0) {
                if (viewModel != null) {
                    itemPosition = viewModel.getPosition();
                }
                // Position 3 becomes the text "3"; with no item the text is "0", because
                // itemPosition starts at 0.
                valueOf = String.valueOf(itemPosition);
            } else {
                valueOf = null;
            }
        } else {
            valueOf = null;
            itemCheck = false;
            iconRes = 0;
            name = null;
        }
        if ((dirtyFlags & 11) != 0) {
            // The check state and the number both go to checkedText: its text shows the position
            // and its checked flag carries the selection.
            this.checkedText.setChecked(itemCheck);
        }
        if ((dirtyFlags & 13) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkedText, valueOf);
        }
        if ((dirtyFlags & 9) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, name);
            this.mboundView1.setImageResource(iconRes);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites instead of adding: 8&11, 8&13 and 8&9 are all non-zero, so this one bit
            // redoes the check, the number, the title and the icon.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the item is observed, as field 0; any other id reports no change.
        if (localFieldId != 0) {
            return false;
        }
        LocalMaterialItem item = (LocalMaterialItem) object;
        return onChangeItem(fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than viewModel, and the item stays unset.
        boolean variableSet = true;
        if (com.hikvision.focsign.mobile.BR.viewModel == variableId) {
            setViewModel((LocalMaterialItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
