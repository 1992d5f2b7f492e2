/*
 * Binding for a layout with a root FrameLayout, a material image and a delete icon, where the two
 * images go to the DualImageBinding superclass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.hikvision.focsign.mobile.R;

/**
 * A binding with no variables: executeBindings() only clears flags, and onFieldChange(int, Object, int) reports no change
 * for any field.
 */
public class MaterialItemBinding3 extends DualImageBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds;
    public final FrameLayout container;
    public long dirtyFlags;

    public MaterialItemBinding3(androidx.databinding.DataBindingComponent component, View root) {
        // mapBindings fills three slots: the root at 0, and through viewsWithIds the material
        // image at 1 and the delete icon at 2.
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, includes, viewsWithIds));
    }

    // The views are mapped before the super call, which needs them
    private MaterialItemBinding3(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // Zero observable slots, since nothing here is observed. bindings[2] (delete) and
        // bindings[1] (image) fill the superclass's two images in that order.
        super(component, root, 0, (ImageView) bindings[2], (ImageView) bindings[1]);
        // The -1 is replaced by 1 when invalidateAll runs at the end of this constructor.
        this.dirtyFlags = -1L;
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        // Tags the root with this binding, so the library can look it up from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 keeps hasPendingBindings() returning true until the first executeBindings() pass clears it.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.materialImage, 1);
        viewsWithIds.put(R.id.delete, 2);
    }

    /**
     * Always returns false, because this layout declares no variables to set.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }
}
