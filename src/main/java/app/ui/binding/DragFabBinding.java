/*
 * Concrete binding for a layout with a drag frame, a scroll view and three floating action
 * buttons. It binds no variables, so it only locates the views and keeps the dirty-flag
 * bookkeeping the binding framework expects. The constructor maps the root into a seven-slot
 * array, hands slots 1–6 to the parent constructor and tags the root with this binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.widget.DragFrameLayout;
import com.hikvision.ralrato.widget.LockableNestedScrollView;

public class DragFabBinding extends ScheduleDayContentBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to the slot that mapBindings fills in the bindings array. The constructor
     * reads slot 0 as the root FrameLayout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.frameLayout, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.dragFrameLayout, 3);
        sViewsWithIds.put(R.id.fab_add, 4);
        sViewsWithIds.put(R.id.fab_copy, 5);
        sViewsWithIds.put(R.id.fab_empty, 6);
    }
    public long dirtyFlags = -1L;
    public final FrameLayout mboundView0;

    public DragFabBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DragFabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments do not follow slot order: slot 3 comes first, then slots 4–6, then slots 1
        // and 2.
        super(bindingComponent, root, 0
                , (DragFrameLayout) bindings[3]
                , (FloatingActionButton) bindings[4]
                , (FloatingActionButton) bindings[5]
                , (FloatingActionButton) bindings[6]
                , (LinearLayout) bindings[1]
                , (LockableNestedScrollView) bindings[2]
                );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so that DataBindingUtil.getBinding can return it from
        // the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No expressions are bound, so a pass only clears the pending flag that invalidateAll set.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }
}
