/*
 * Binds a SelectMaterialViewModel to a selection screen's header and action button. setPageState
 * registers the model as observable field 0 and schedules a rebind, and onFieldChange turns its
 * change notices into dirty bit 0x1. executeBindings reads the selection count and upload flag to
 * fill the count text, enable the button and show or hide the segment control. invalidateAll uses
 * bit 0x2, so a full refresh runs through the same path.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.material.select.SelectMaterialViewModel;
import app.material.picker.MaterialItem;
import app.filter.TrackedList;

import com.hikvision.focsign.mobile.BR;
import com.hikvision.focsign.mobile.R;

public class SelectListBinding extends SegmentPanelBinding  {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views found by id take slots 4 to 7 of the eight-slot array from mapBindings; slots 0 to
        // 3 are the root LinearLayout, segment control, title text and action button, whose tags
        // the constructor clears.
        sViewsWithIds.put(R.id.titleBar, 4);
        sViewsWithIds.put(R.id.fragmentContainer, 5);
        sViewsWithIds.put(R.id.archer, 6);
        sViewsWithIds.put(R.id.bottom, 7);
    }
    public final android.widget.LinearLayout mboundView0;

    public SelectListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SelectListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        , (android.widget.Space) bindings[6]
        , (android.widget.FrameLayout) bindings[7]
        , (android.widget.Button) bindings[3]
        , (androidx.fragment.app.FragmentContainerView) bindings[5]
        , (com.hikvision.ralrato.widget.RalratoSegmentControl) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (com.hikvision.ralrato.widget.SimpleTitleBar) bindings[4]
        );
        this.actionButton.setTag(null);
        this.segmentControl.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setPageState(SelectMaterialViewModel PageState) {
        // Registering under local field 0 routes the model's later property notices to
        // onFieldChange case 0; bit 0x1 then makes executeBindings refresh every view it owns.
        updateRegistration(0, PageState);
        this.pageState = PageState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemFieldChanged(fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object notice (BR._all) marks the model dirty; a notice for a single property
     * returns false and triggers no rebind.
     */
    public final boolean onItemFieldChanged(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SelectMaterialViewModel pageState = this.pageState;
        TrackedList<?> selectedItems = null;
        String selectedCountText = null;
        boolean hasSelection = false;
        // Both bits select the same work, so either a new model or invalidateAll recomputes all
        // three values.
        long pageStateDirty = dirtyFlags & 0x3L;
        boolean canUploadMaterial;
        if (pageStateDirty != 0L) {
            if (pageState != null) {
                canUploadMaterial = pageState.canUploadMaterial();
                selectedItems = pageState.getSearchSelection();
            } else {
                canUploadMaterial = false;
            }
            int selectedCount;
            if (selectedItems != null) {
                selectedCount = selectedItems.size();
            } else {
                selectedCount = 0;
            }
            // Example: three selected items give the kAlreadySelectCount string formatted with 3
            // and enable the button. With a null model or null selection the count is 0, the
            // button is disabled and the segment control hidden.
            selectedCountText = titleText.getResources().getString(R.string.kAlreadySelectCount, Integer.valueOf(selectedCount));
            if (selectedCount != 0) {
                hasSelection = true;
            }
        } else {
            canUploadMaterial = false;
        }
        if (pageStateDirty != 0L) {
            this.actionButton.setEnabled(hasSelection);
            common.binding.BindingAdapters.setVisible(this.segmentControl, canUploadMaterial);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, selectedCountText);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted and routed to setPageState; any other id returns false,
        // telling the caller the variable does not belong to this layout.
        if (BR.viewModel == variableId) {
            setPageState((SelectMaterialViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
