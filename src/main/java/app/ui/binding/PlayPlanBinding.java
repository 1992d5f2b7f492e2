/*
 * Binds a time-plan content screen to a TimePlanContentViewModel. titleItem shows whether the plan
 * runs by day or by week, and the title bar shows whether it configures volume or switching.
 * contentText is enabled from getCanSave and calls submitPlan when clicked. Property callbacks and
 * setViewModel set bits in dirtyFlags, and executeBindings reads and clears them so that only the
 * views whose inputs changed are refreshed.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.base.TextItemViewBindings;
import app.di.factory.TimePlanContentViewModel;
import app.ui.listeners.ItemClickListener;
import com.hikvision.focsign.mobile.BR;
import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.obj.dto.directconnect.TimePlanType;
import com.hikvision.ralrato.widget.SimpleTitleBar;
import com.hikvision.ralrato.widget.TwoTextItemView;

public class PlayPlanBinding extends TimePlanContentBinding implements ItemClickListener.ItemClickCallback {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the fragment container is mapped by id, to slot 4. Slots 0 to 3 hold the root, the
     * title bar, the content text and the title item.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.fragment, 4);
    }

    public final LinearLayout rootLayout;
    public final View.OnClickListener clickListener;

    /**
     * All bits stay set only until the constructor's invalidateAll() call replaces them with 8.
     */
    public long dirtyFlags = -1L;

    public PlayPlanBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PlayPlanBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass exposes these views as titleItem, contentText and titleBar, which are
        // used below.
        super(bindingComponent, root, 1
                , (TwoTextItemView) bindings[3]
                , (TextView) bindings[2]
                , (FragmentContainerView) bindings[4]
                , (SimpleTitleBar) bindings[1]
        );
        titleItem.setTag(null);
        contentText.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        titleBar.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        clickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits under the lock, so changes that arrive during the pass
        // trigger another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TimePlanContentViewModel viewModel = this.viewModel;
        boolean viewModelCanSave = false;
        String titleText = null;
        String planTypeText;

        // 15 covers bits 0x1, 0x2, 0x4 and 0x8. For example, a planType change alone gives 0x4,
        // which matches 13 but neither 9 nor 11, so only titleItem is updated and getCanSave is
        // not called.
        if ((dirtyFlags & 15L) != 0L) {

            // 13 is 0x8|0x4|0x1. Without a view model the plan type counts as null, which is not
            // DAY, so the initial pass before setViewModel shows kPlayByWeek.
            long planTypeDirty = dirtyFlags & 13L;
            if (planTypeDirty != 0L) {
                boolean dayPlan = ((viewModel != null) ? viewModel.getPlanType() : null) == TimePlanType.DAY;
                if (planTypeDirty != 0L) {
                    dirtyFlags |= dayPlan ? 32L : 16L;
                }
                planTypeText = titleItem.getResources().getString(dayPlan ? R.string.kPlayByDay : R.string.kPlayByWeek);
            } else {
                planTypeText = null;
            }
            // 9 is 0x8|0x1, and no property bit leads here. The title is recomputed only for a new
            // view model or on the initial pass, and a null model gives the switch-plan title.
            long volumePlanDirty = dirtyFlags & 9L;
            if (volumePlanDirty != 0L) {
                boolean viewModelVolumePlan = false;
                if (viewModel != null) {
                    viewModelVolumePlan = viewModel.isVolumePlan();
                }
                if (volumePlanDirty != 0L) {
                    if (viewModelVolumePlan) {
                            dirtyFlags |= 128L;
                    }
                    else {
                            dirtyFlags |= 64L;
                    }
                }

                titleText = titleBar.getResources().getString((viewModelVolumePlan) ? (R.string.kConfigVolumePlan) : (R.string.kConfigSwitchPlan));
            }
            // 11 is 0x8|0x2|0x1, so a BR.hasCheckedItems change rereads getCanSave. With no view
            // model the value stays false.
            if ((dirtyFlags & 11L) != 0L && viewModel != null) {
                viewModelCanSave = viewModel.getCanSave();
            }
        } else {
            planTypeText = null;
        }
        if ((dirtyFlags & 13L) != 0L) {
            TextItemViewBindings.setText(this.titleItem, planTypeText);
        }
        // Bit 8 is set only by invalidateAll(), so the click listener is attached on the initial pass only.
        if ((dirtyFlags & 8L) != 0L) {
            common.binding.BindingAdapters.setOnClick(this.contentText, clickListener);
        }
        if ((dirtyFlags & 11L) != 0L) {
            this.contentText.setEnabled(viewModelCanSave);
        }
        if ((dirtyFlags & 9L) != 0L) {
            this.titleBar.setTitle(titleText);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone matches masks 13, 9, 11 and 8, so the first pass sets every view and
            // attaches the click listener.
            dirtyFlags = 8;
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
                TimePlanContentViewModel viewModel = (TimePlanContentViewModel) object;
                return onChangeViewModel(fieldId);
        }
        return false;
    }

    // Property ids: 0 = all, 35 = canSave, 28 = planType
    public final boolean onChangeViewModel(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.hasCheckedItems) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.planType) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(TimePlanContentViewModel ViewModel) {
        // Moves observable slot 0 to the new model. Bit 0x1 matches all three value masks, so plan
        // type, title and save state are all reread.
        super.updateRegistration(0, ViewModel);
        super.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        TimePlanContentViewModel viewModel = this.viewModel;
        boolean viewModelNotNull = (viewModel != null);
        if (viewModelNotNull) {
            viewModel.submitPlan();
        }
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
