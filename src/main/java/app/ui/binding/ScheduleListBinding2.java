/*
 * Binds a time-plan screen to a TimePlanContentViewModel, whose only bound output is the
 * visibility of the secondary floating button, taken from getCanSubmit. Changes set bits in
 * mDirtyFlags under the object's lock: 0x1 for a new or wholly changed view model, 0x2 for the
 * canSubmit property and 0x4 for a full invalidation. executeBindings reruns its single section
 * when any of them is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.di.factory.TimePlanContentViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hikvision.focsign.mobile.BR;
import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.widget.DragFrameLayout;
import com.hikvision.ralrato.widget.LockableNestedScrollView;

public class ScheduleListBinding2 extends FragmentTimeDayPlanBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Views found by id fill slots 2 to 4; slot 0 is the root frame and slot 1 the secondary
        // button, both reached through their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.dragFrameLayout, 3);
        sViewsWithIds.put(R.id.fab_add, 4);
    }
    // views
    @NonNull
    public final FrameLayout frameLayout;
    // values
    public long mDirtyFlags = -1L;


    public ScheduleListBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ScheduleListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        //noinspection objectCast
        super(bindingComponent, root, 1,
                (DragFrameLayout) bindings[3],
                (FloatingActionButton) bindings[4],
                (FloatingActionButton) bindings[1],
                (LockableNestedScrollView) bindings[2]);

        fabSecondary.setTag(null);
        //noinspection objectCast
        frameLayout = (FrameLayout) bindings[0];
        frameLayout.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable TimePlanContentViewModel vm) {
        // Registration id 0 sends the view model's property changes to onChangeViewModelFlag via
        // onFieldChange.
        updateRegistration(0, vm);
        this.mViewModel = vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public final boolean onChangeViewModelFlag(int fieldId) {
        // Only a whole-object change and the canSubmit property mark work; any other property
        // returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.canSubmit) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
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
        final TimePlanContentViewModel viewModel = this.mViewModel;
        boolean canSubmit = false;
        long viewModelDirtyFlags = dirtyFlags & 0x7L;

        // With no view model canSubmit stays false, so the button is hidden rather than left as it
        // was.
        if (viewModelDirtyFlags != 0L && viewModel != null) {
            canSubmit = viewModel.getCanSubmit();
        }
        if (viewModelDirtyFlags != 0L) {
            common.binding.BindingAdapters.setVisible(this.fabSecondary, canSubmit);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 falls inside the 0x7 mask, so a full invalidation recomputes the button's
            // visibility.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            TimePlanContentViewModel viewModel = (TimePlanContentViewModel) object;
            
            return (onChangeViewModelFlag(fieldId));
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.hikvision.focsign.mobile.BR.viewModel == variableId) {
            setViewModel((TimePlanContentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
