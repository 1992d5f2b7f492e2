package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.widget.TwoTextItemView;

public class AddProgramTimeFragmentBindingImpl extends AddProgramTimeFragmentBinding {

    public static final ViewDataBinding.f sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slot 0 is the root layout, so the array needs
     * 5 entries.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.startTime, 1);
        sViewsWithIds.put(R.id.endTime, 2);
        sViewsWithIds.put(R.id.selectProgram, 3);
        sViewsWithIds.put(R.id.confirm, 4);
    }

    public long mDirtyFlags;

    public AddProgramTimeFragmentBindingImpl(j1.k.f bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AddProgramTimeFragmentBindingImpl(j1.k.f bindingComponent, View root, Object[] bindings) {
        // Views are passed in superclass parameter order, not slot order: 4 confirm, 2 end time, 0
        // root, 3 program, 1 start time. A localFieldCount of 0 means nothing is observed.
        super(bindingComponent, root, 0, (Button)bindings[4], (TwoTextItemView)bindings[2], (LinearLayout)bindings[0], (TwoTextItemView)bindings[3], (TwoTextItemView)bindings[1]);
        // All bits stay set until p() below narrows them.
        this.mDirtyFlags = -1;
        rootLayout.setTag(null);
        // Lets the binding be looked up from its root view.
        root.setTag(j1.k.n.a.dataBinding, this);
        p();
    }

    /**
     * There are no expressions to evaluate, so clearing the flags is the whole rebind.
     */
    @Override
    public void l() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean o() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void p() {
        synchronized (this) {
            // Marks the binding dirty, then requests a rebind through q().
            this.mDirtyFlags = 1;
        }
        this.q();
    }

    /**
     * With no observed fields, no change ever schedules a rebind.
     */
    @Override
    public boolean a(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
