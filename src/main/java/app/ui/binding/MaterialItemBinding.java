/*
 * Concrete binding for a row built on ItemBaseBinding that binds no variables. The constructor
 * resolves the icon, delete and name views from the layout into the base fields, tags the root
 * with this binding and marks it dirty. After that, executeBindings merely clears the flags, while
 * setVariable and onFieldChange reject every input.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.hikvision.focsign.mobile.R;

public class MaterialItemBinding extends ItemBaseBinding  {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // mapBindings puts the views with these ids in slots 1 to 3 of its four-slot array; the
        // private constructor casts slot 3 to the title, 2 to the action and 1 to the icon.
        sViewsWithIds.put(R.id.imageIcon, 1);
        sViewsWithIds.put(R.id.delete, 2);
        sViewsWithIds.put(R.id.defaultMaterialName, 3);
    }
    public final android.widget.RelativeLayout mboundView0;

    public MaterialItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MaterialItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[1]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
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
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }
}
