/*
 * Shows one WiFiDeviceItem as a row: its device key goes into nameView and valueView, and its
 * selected flag chooses whether addressView or statusIcon is visible. The constructor takes the
 * views that mapBindings found and calls invalidateAll(). setViewModel stores the item, sets a
 * dirty bit and asks for a rebind. executeBindings() later copies and clears mDirtyFlags under the
 * object lock, reads the item once and writes all four views. mDirtyFlags is the only state that
 * these methods share.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.hikvision.focsign.mobile.BR;
import com.hikvision.focsign.mobile.R;

import app.terminal.directconnect.ui.adapter.WiFiDeviceItem;

/**
 * This binding observes no fields: the constructor passes 0 and onFieldChange() always returns false. Only
 * setViewModel (0x1) and invalidateAll() (0x2) mark work, and the 0x3 mask in executeBindings() covers both.
 */
public class GuidelineItemBinding extends LocalDeviceItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with no binding expression are found by id through this table, and slots 5 and 6 must
     * match the Guideline casts in the private constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final FrameLayout rootLayout;

    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.guideline1, 5);
        sViewsWithIds.put(R.id.guideline2, 6);
    }

    // constructor function
    public GuidelineItemBinding(androidx.databinding.DataBindingComponent bindingComponent,
                              View root) {
        // 7 is the length of the bindings array, so slots 0 through 6 line up with the casts in
        // the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    // bindings holds the views mapped from the layout
    private GuidelineItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array slots are passed in the order of the superclass parameters, so swapping two
        // casts would bind the wrong views.
        super(bindingComponent, root, 0,
                (TextView) bindings[4],
                (Guideline) bindings[5],
                (Guideline) bindings[6],
                (TextView) bindings[2],
                (ImageView) bindings[3],
                (TextView) bindings[1]);
        // -1 marks every bit dirty until invalidateAll() below replaces it with 0x2.
        mDirtyFlags = -1L;

        // Clearing each tag removes the binding marker from the layout after mapBindings has used
        // it to find the view.
        this.addressView.setTag(null);
        this.nameView.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusIcon.setTag(null);
        this.valueView.setTag(null);

        // Storing this object under the dataBinding tag lets a later lookup on the root view
        // return this binding instead of mapping the views again.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void setViewModel(WiFiDeviceItem viewModel) {
        // No field of the item is observed, so later changes to selected or deviceKey reach the
        // views only through another setViewModel or invalidateAll().
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // requestRebind() schedules executeBindings() and does not touch the views at once, so
        // several calls in a row give only one pass.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means any bit set while the views are being
        // written is kept for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelDeviceKey = null;
        WiFiDeviceItem viewModel = this.viewModel;
        boolean viewModelSelected = false;
        long modelFlags = dirtyFlags & 0x3L;
        boolean viewModelSelectedNot;

        if (modelFlags != 0) {
            if (viewModel != null) {
                viewModelSelected = viewModel.getSelected();
                viewModelDeviceKey = viewModel.getDeviceKey();
            }
            // With a null item, selected stays false, so statusIcon is shown, addressView is
            // hidden and both texts are set to null.
            viewModelSelectedNot = !viewModelSelected;
        } else {
            viewModelSelectedNot = false;
        }

        // For example, an item with selected true makes addressView visible and statusIcon hidden,
        // and shows its device key twice.
        if (modelFlags != 0) {
            common.binding.BindingAdapters.setVisible(this.addressView, viewModelSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, viewModelDeviceKey);
            common.binding.BindingAdapters.setVisible(this.statusIcon, viewModelSelectedNot);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueView, viewModelDeviceKey);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns instead of ORing, which drops a pending 0x1; that loses nothing because
            // the 0x3 mask treats both bits the same way.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other variable id returns false, which tells the caller that this layout has no such
        // variable.
        if (com.hikvision.focsign.mobile.BR.viewModel == variableId) {
            setViewModel((WiFiDeviceItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
