/*
 * Concrete binding for add_program_time_fragment that only holds view references: it declares no
 * variables and observes no fields. The constructor maps the layout into five slots, the root at 0
 * and the four id-bearing views at 1 to 4, passes them to the base constructor, registers itself
 * on the root view and requests an initial rebind. Each binding pass merely clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.widget.TwoTextItemView;

public class AddProgramTimeFragmentBindingImpl extends AddProgramTimeFragmentBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers are the indexes the private constructor reads: 1 start time, 2 end time, 3
        // program selection, 4 confirm; slot 0 is the root.
        sViewsWithIds.put(R.id.startTime, 1);
        sViewsWithIds.put(R.id.endTime, 2);
        sViewsWithIds.put(R.id.selectProgram, 3);
        sViewsWithIds.put(R.id.confirm, 4);
    }

    public long mDirtyFlags;

    public AddProgramTimeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AddProgramTimeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button)bindings[4], (TwoTextItemView)bindings[2], (LinearLayout)bindings[0], (TwoTextItemView)bindings[3], (TwoTextItemView)bindings[1]);
        // All bits stay set until invalidateAll() below narrows them.
        this.mDirtyFlags = -1;
        rootLayout.setTag(null);
        // Stores this binding as the root's dataBinding tag so the library can look the binding up
        // from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no expressions to evaluate, a pass only marks everything clean, after which
            // hasPendingBindings() reports false.
            this.mDirtyFlags = 0;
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
            // Marks the binding dirty, then requests a rebind through requestRebind().
            this.mDirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Every variable id is rejected, so setVariable() always returns false.
        variableSet = false;
        return variableSet;
    }
}
