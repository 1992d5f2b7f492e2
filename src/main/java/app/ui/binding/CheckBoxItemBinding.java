/*
 * Binds one checkable search result row: the check box follows SearchResultItem's checked flag in
 * both directions, and two text views show the item's highlighted name and its serial and IP text.
 * setViewModel and the field-change callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object lock and touches only the
 * views whose masks match. A user tap travels back through the inverse listener into setChecked,
 * and the item's checked notification then returns here as bit 2.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.state.SearchResultItem;

import com.hikvision.focsign.mobile.BR;
import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.widget.CenterCheckBox;

public class CheckBoxItemBinding extends TerminalSearchItemBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Handed to CompoundButtonBindingAdapter.setListeners so that a user toggle reaches
     * CheckedAttrChangedListener.onChange.
     */
    public androidx.databinding.InverseBindingListener mboundView1androidCheckedAttrChanged;
    /**
     * Bits: 1 is the item itself (set or changed as a whole), 2 is its checked property and 4 is a
     * full rebind.
     */
    public long mDirtyFlags;

    // Writes the check box state back into the bound item.
    private class CheckedAttrChangedListener implements androidx.databinding.InverseBindingListener {

        @Override
        public void onChange() {
            // Reads the widget, the side that changed, and writes it into the item; with no item
            // bound the value is dropped.
            boolean checked = mboundView1.isChecked();
            SearchResultItem viewModel = mViewModel;
            boolean viewModelNonNull = viewModel != null;
            if (viewModelNonNull) {
                viewModel.setChecked(checked);
            }
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The guideline has no binding expression, so its id pins it to slot 4 of the bindings
        // array.
        sparseIntArray.put(R.id.guideline2, 4);
    }

    public CheckBoxItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 is the size of the bindings array: slot 0 is the root and slots 1 to 4 are the row's
        // views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CheckBoxItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the SearchResultItem, which setViewModel registers as field 0.
        super(bindingComponent, root, 1, (CenterCheckBox) bindings[3], (Guideline) bindings[4], (TextView) bindings[2], (TextView) bindings[1]);
        this.mboundView1androidCheckedAttrChanged = new CheckedAttrChangedListener();
        // -1 marks every bit until invalidateAll() below narrows the value to 4.
        this.mDirtyFlags = -1;
        // Binding tags are only needed while mapBindings locates the views, so they are cleared
        // once the views are held.
        this.mboundView1.setTag((Object) null);
        this.mSerialNum.setTag((Object) null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.mSubTopUnit.setTag((Object) null);
        // Lets DataBindingUtil.getBinding(root) return this object for the row's root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setViewModel(SearchResultItem viewModel) {
        // Field 0 observes the item so its property changes arrive through onFieldChange; passing
        // a different item moves the observation to it.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Returns true when the change needs a rebind. Example: a BR.checked change sets bit 2, so the
     * next pass only updates the check box; any id other than _all or checked is ignored.
     */
    public final boolean onChangeViewModel(int type) {
        if (type == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (type != BR.checked) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean viewModelChecked = false;
        CharSequence sequence3;
        String sequence2;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SearchResultItem viewModel = this.mViewModel;
        // Example with flags 1 after setViewModel: 1&7 and 1&5 are non-zero, so the checked state
        // and both texts are read, while 1&4 is zero and the listener is left alone. A null item
        // gives unchecked and null texts.
        if ((dirtyFlags & 7) != 0) {
            if (viewModel != null) {
                viewModelChecked = viewModel.getChecked();
            }
            if ((dirtyFlags & 5) != 0 && viewModel != null) {
                sequence3 = viewModel.highlightedName();
                sequence2 = viewModel.serialAndIp();
            } else {
                sequence3 = null;
                sequence2 = null;
            }
        } else {
            sequence2 = null;
            sequence3 = null;
        }
        if ((dirtyFlags & 7) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView1, viewModelChecked);
        }
        // Listeners are attached only on a full rebind, because the same listener object serves
        // whichever item is bound.
        if ((4 & dirtyFlags) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView1, null, this.mboundView1androidCheckedAttrChanged);
        }
        if ((dirtyFlags & 5) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mSerialNum, sequence2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mSubTopUnit, sequence3);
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
            // 4 alone covers every mask in executeBindings().
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, so any other id reports no change.
        if (localFieldId != 0) {
            return false;
        }
        SearchResultItem viewModel = (SearchResultItem) object;
        return onChangeViewModel(fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any variable id other than viewModel, telling the caller this layout
        // does not use it.
        boolean variableSet = true;
        if (com.hikvision.focsign.mobile.BR.viewModel == variableId) {
            setViewModel((SearchResultItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
