/*
 * Enables a program page's action text according to the view model's hasMaterials
 * ObservableBoolean. Two observable slots are used: slot 0 holds the EditProgramViewModel2 and
 * slot 1 holds the ObservableBoolean it returns. A change on either slot sets a bit in dirtyFlags.
 * executeBindings then fetches the observable again, re-registers slot 1 to it and copies its
 * value into actionText's enabled state.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.program.edit.EditProgramViewModel2;
import com.hikvision.focsign.mobile.BR;
import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.widget.SimpleTitleBar;
import com.hikvision.ralrato.widget.program.ProgramPageView;

public class ProgramPageBinding2 extends ProgramPageBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.titleBar, 2);
        sViewsWithIds.put(R.id.pageView, 3);
    }

    /**
     * Bit 0x1 marks a new view model or its all-properties change, 0x2 a change of the
     * hasMaterials observable, and 0x4 the initial pass.
     */
    public long dirtyFlags = -1L;

    public ProgramPageBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ProgramPageBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 provides the two observable slots used by setViewModel and
        // executeBindings.
        super(bindingComponent, root, 2
                , (TextView) bindings[1]
                , (ProgramPageView) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (SimpleTitleBar) bindings[2]
        );
        actionText.setTag(null);
        pageView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelHasMaterialsValue = false;
        androidx.databinding.ObservableBoolean viewModelHasMaterials = null;
        EditProgramViewModel2 viewModel = viewModel_;

        // Any bit refreshes the single derived value. For example, after setViewModel only 0x1 is
        // set, and the new model's observable is fetched.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    viewModelHasMaterials = viewModel.getHasMaterials();
                }
                // Re-registering on each pass keeps slot 1 on the current model's observable. When
                // the model or its observable is null, the slot stops observing.
                updateRegistration(1, viewModelHasMaterials);

                if (viewModelHasMaterials != null) {
                    // Without a model or an observable, the action text ends up disabled.
                    viewModelHasMaterialsValue = viewModelHasMaterials.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.actionText.setEnabled(viewModelHasMaterialsValue);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone matches the 0x7 mask, so the first pass sets the enabled state.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                EditProgramViewModel2 viewModel = (EditProgramViewModel2) object;
                return onChangeViewModel(fieldId);
            case 1 :
                androidx.databinding.ObservableBoolean hasMaterials = (androidx.databinding.ObservableBoolean) object;
                return onChangeViewModelHasMaterials(fieldId);
        }
        return false;
    }
    /**
     * Only BR._all on the view model triggers a rebind; individual property changes return false.
     */
    public final boolean onChangeViewModel(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * ObservableBoolean reports its changes under BR._all, so this is the path taken when the flag
     * flips.
     */
    public final boolean onChangeViewModelHasMaterials(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(EditProgramViewModel2 ViewModel) {
        // Points slot 0 at the new model; bit 0x1 then makes the next pass fetch and register that
        // model's observable.
        updateRegistration(0, ViewModel);
        super.viewModel_ = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.hikvision.focsign.mobile.BR.viewModel == variableId) {
            setViewModel((EditProgramViewModel2) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
