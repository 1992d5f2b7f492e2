/*
 * Binds a time-plan bottom sheet to an EditReleasePlanViewModel. The model is observed as local
 * field 0, and each property notification maps to its own bit in mDirtyFlags. executeBindings uses
 * masks of those bits so that each view is recomputed only when a value it depends on changes.
 * Edits flow back through nameWatcher to setPlanName, and the save button's click reaches
 * onItemClick, which calls savePlan.
 */
package app.ui.binding;

import android.content.res.Resources;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.hikvision.focsign.mobile.BR;
import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.widget.SimpleTitleBar;
import com.hikvision.ralrato.widget.TwoTextItemView;

import app.base.TextItemViewBindings;
import app.filter.InputFilters;
import app.plan.release.EditReleasePlanViewModel;
import app.ui.listeners.ItemClickListener;

/**
 * Implements the click callback so that clickListener can reach savePlan through onItemClick.
 */
public class TimePlanBottomSheetBinding extends BaseTimePlanBinding implements ItemClickListener.ItemClickCallback {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Slot 0 of the bindings array, the layout root.
     */
    public final CoordinatorLayout bottomSheet;
    /**
     * Attached to saveButton on a full rebind; onItemClick ignores its source id of 1.
     */
    public final View.OnClickListener clickListener;
    /**
     * Created on the first full rebind and reused after that.
     */
    public NameInputFilter nameFilter2;
    /**
     * The bits are 0x1 for the model, 0x2 planName, 0x4 terminalCountText, 0x8 useStartTime, 0x10
     * startTime, 0x20 timeZone, 0x40 formValid and 0x80 for a full rebind.
     */
    public long mDirtyFlags = -1L;
    public final Button saveButton;
    // writes the edited plan name back to the view model
    public androidx.databinding.InverseBindingListener nameWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // The whole text of the field is read on each change and stored as the plan name; with
            // no model set, the edit is not stored.
            String name = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(TimePlanBottomSheetBinding.this.editText);
            EditReleasePlanViewModel viewModel = TimePlanBottomSheetBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setPlanName(name);
            }
        }
    };

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 7, 8 and 9 hold views that take no binding expressions.
        sparseIntArray.put(R.id.bottomSheet, 7);
        sViewsWithIds.put(R.id.titleBar, 8);
        sViewsWithIds.put(R.id.dimView, 9);
    }

    public TimePlanBottomSheetBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // The count of 10 covers slots 0 to 9. Slots 7 to 9 come from sViewsWithIds, and slots 1
        // to 6 are the views bound in executeBindings().
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private TimePlanBottomSheetBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The title argument is bindings[5], so slot 5 becomes titleView. Slots 2, 4 and 3 become
        // startTimeItem, endTimeItem and repeatItem, and slot 1 becomes editText.
        super(bindingComponent, view, 1, (View) bindings[7], (View) bindings[9], (TwoTextItemView) bindings[5], (EditText) bindings[1], (TwoTextItemView) bindings[2], (TwoTextItemView) bindings[4], (TwoTextItemView) bindings[3], (SimpleTitleBar) bindings[8]);
        this.bottomSheet = (CoordinatorLayout) bindings[0];
        this.bottomSheet.setTag(null);
        this.saveButton = (Button) bindings[6];
        this.saveButton.setTag(null);
        this.titleView.setTag(null);
        this.editText.setTag(null);
        this.startTimeItem.setTag(null);
        this.endTimeItem.setTag(null);
        this.repeatItem.setTag(null);
        // Tags the root with this binding so that a later lookup of the root view returns this
        // instance.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.clickListener = new ItemClickListener(this, 1);
        // Sets 0x80, so the first executeBindings attaches the listeners and fills every view.
        invalidateAll();
    }

    @Override // app.ui.binding.BaseTimePlanBinding
    public void setViewModel(EditReleasePlanViewModel viewModel) {
        // Observing the model as local field 0 routes its notifications through onFieldChange to
        // onChangeViewModel.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    // fieldId 0 means every property of the view model changed
    public final boolean onChangeViewModel(int fieldId) {
        // Each recognised field id sets one bit and returns true to request a rebind; an id not
        // listed returns false and changes nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                return true;
            }
        }
        if (fieldId == BR.planName) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
                return true;
            }
        }
        if (fieldId == BR.terminalCountText) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
                return true;
            }
        }
        if (fieldId == BR.useStartTime) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
                return true;
            }
        }
        if (fieldId == BR.startTime) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10;
                return true;
            }
        }
        if (fieldId == BR.timeZone) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20;
                return true;
            }
        }
        if (fieldId == BR.formValid) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40;
                return true;
            }
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking the bits and zeroing them under the lock means changes that arrive during
            // binding are kept for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        EditReleasePlanViewModel viewModel = this.viewModel;
        boolean viewModelIsValidValue = false;
        boolean endTimeItemVisible;
        String repeatItemResourcesGetStringViewRString;
        String viewModelEffectiveTimeText;
        String viewModelPlanNameValue;
        String viewModelReleaseTimeText;
        String viewModelTerminalCountValue;
        // 0xff covers all eight change bits.
        if ((dirtyFlags & 0xffL) != 0L) {
            // 0x91 is 0x80, 0x10 and 0x1 combined: the release time is re-read on a full rebind, a
            // new model or a startTime change.
            if ((dirtyFlags & 0x91L) != 0L) {
                org.joda.time.base.AbstractDateTime viewModelReleaseTime;
                if (viewModel != null) {
                    viewModelReleaseTime = viewModel.getReleaseTime();
                } else {
                    viewModelReleaseTime = null;
                }
                if (viewModelReleaseTime != null) {
                    // Joda-Time formats the value as year-month-day, then hours and minutes on a
                    // 24-hour clock; a null time leaves the text null.
                    viewModelReleaseTimeText = viewModelReleaseTime.toString("yyyy-MM-dd HH:mm");
                } else {
                    viewModelReleaseTimeText = null;
                }
            } else {
                viewModelReleaseTimeText = null;
            }
            // 0x89 is 0x80, 0x8 and 0x1 combined, so a useStartTime change re-reads isReleaseNow.
            long releaseNowFlags = dirtyFlags & 0x89L;
            if (releaseNowFlags != 0L) {
                boolean viewModelIsReleaseNowValue;
                if (viewModel != null) {
                    viewModelIsReleaseNowValue = viewModel.isReleaseNow();
                } else {
                    viewModelIsReleaseNowValue = false;
                }
                if (releaseNowFlags != 0L) {
                    dirtyFlags |= viewModelIsReleaseNowValue ? 512L : 256L;
                }
                // When the plan releases at once, the end-time item is hidden and the repeat item
                // shows kEffectImmediately; otherwise the end-time item is shown and the repeat
                // item shows kTimingEffect.
                endTimeItemVisible = !viewModelIsReleaseNowValue;
                Resources repeatItemResources3;
                int stringLabelTimingEffect4;
                if (viewModelIsReleaseNowValue) {
                    repeatItemResources3 = this.repeatItem.getResources();
                    stringLabelTimingEffect4 = R.string.kEffectImmediately;
                } else {
                    repeatItemResources3 = this.repeatItem.getResources();
                    stringLabelTimingEffect4 = R.string.kTimingEffect;
                }
                repeatItemResourcesGetStringViewRString = repeatItemResources3.getString(stringLabelTimingEffect4);
            } else {
                repeatItemResourcesGetStringViewRString = null;
                // This false is harmless, because endTimeItemVisible is only applied under the
                // same 0x89 mask that would have computed it.
                endTimeItemVisible = false;
            }
            // 0xc1 is 0x80, 0x40 and 0x1 combined, tying isValid to formValid notifications. With
            // no model the result stays false.
            if ((dirtyFlags & 0xc1L) != 0L && viewModel != null) {
                viewModelIsValidValue = viewModel.isValid();
            }
            // 0xa1 is 0x80, 0x20 and 0x1 combined: a timeZone change re-reads and reformats the
            // effective time.
            if ((dirtyFlags & 0xa1L) != 0L) {
                org.joda.time.base.AbstractDateTime viewModelEffectiveTime;
                if (viewModel != null) {
                    viewModelEffectiveTime = viewModel.getEffectiveTime();
                } else {
                    viewModelEffectiveTime = null;
                }
                if (viewModelEffectiveTime != null) {
                    viewModelEffectiveTimeText = viewModelEffectiveTime.toString("yyyy-MM-dd HH:mm");
                } else {
                    viewModelEffectiveTimeText = null;
                }
            } else {
                viewModelEffectiveTimeText = null;
            }
            // 0x83 pairs the plan name with planName notifications, and 0x85 on the next line
            // pairs the terminal count with terminalCountText notifications.
            viewModelPlanNameValue = (dirtyFlags & 0x83L) != 0L && viewModel != null ? viewModel.getPlanName() : null;
            if ((dirtyFlags & 0x85L) != 0L && viewModel != null) {
                viewModelTerminalCountValue = viewModel.getTerminalCountText();
            } else {
                viewModelTerminalCountValue = null;
            }
        } else {
            viewModelTerminalCountValue = null;
            repeatItemResourcesGetStringViewRString = null;
            viewModelEffectiveTimeText = null;
            viewModelPlanNameValue = null;
            viewModelReleaseTimeText = null;
            viewModelIsValidValue = false;
            endTimeItemVisible = false;
        }
        if ((dirtyFlags & 0xc1L) != 0L) {
            // Save is enabled only when the model reports a valid form; with no model it stays
            // disabled.
            this.saveButton.setEnabled(viewModelIsValidValue);
        }
        // Runs only after invalidateAll() sets 0x80. The filter object is created once and reused on later
        // full rebinds.
        if ((dirtyFlags & 0x80L) != 0L) {
            common.binding.BindingAdapters.setOnClick(this.saveButton, this.clickListener);
            NameInputFilter nameInputFilter = this.nameFilter2;
            if (nameInputFilter == null) {
                nameInputFilter = new NameInputFilter();
                this.nameFilter2 = nameInputFilter;
            }
            common.binding.BindingAdapters.setInputFilter(this.editText, nameInputFilter);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, this.nameWatcher);
        }
        if ((dirtyFlags & 0xa1L) != 0L) {
            // titleView shows the effective time, not a title.
            TextItemViewBindings.setText(this.titleView, viewModelEffectiveTimeText);
        }
        if ((dirtyFlags & 0x83L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, viewModelPlanNameValue);
        }
        if ((dirtyFlags & 0x85L) != 0L) {
            // startTimeItem shows the terminal count text.
            TextItemViewBindings.setText(this.startTimeItem, viewModelTerminalCountValue);
        }
        if ((dirtyFlags & 0x89L) != 0L) {
            // Visibility and the repeat label come from the same isReleaseNow value, so the two
            // always agree.
            common.binding.BindingAdapters.setVisible(this.endTimeItem, endTimeItemVisible);
            TextItemViewBindings.setText(this.repeatItem, repeatItemResourcesGetStringViewRString);
        }
        if ((dirtyFlags & 0x91L) != 0L) {
            // endTimeItem shows the formatted release time.
            TextItemViewBindings.setText(this.endTimeItem, viewModelReleaseTimeText);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit awaits executeBindings.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // flag 0x80 forces a full rebind
            this.mDirtyFlags = 128;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the view model is registered, at local field 0.
        if (localFieldId != 0) {
            return false;
        }
        EditReleasePlanViewModel changedViewModel = (EditReleasePlanViewModel) object;
        return onChangeViewModel(fieldId);
    }

    @Override // app.ui.listeners.ItemClickListener.ItemClickCallback
    public final void onItemClick(int sourceId, View data) {
        // Only one click listener exists, so sourceId is not checked; a click that comes when no
        // model is set does nothing.
        EditReleasePlanViewModel viewModel2 = this.viewModel;
        if (viewModel2 != null) {
            viewModel2.savePlan();
        }
    }

    /**
     * Attached to editText on a full rebind to limit what can be typed into the plan name.
     */
    public static class NameInputFilter implements InputFilter {
        /**
         * Returns what InputFilters.limitBytes64Special gives. Under the InputFilter contract, null keeps the
         * typed text and any other value replaces it.
         */
        @Override // android.text.InputFilter
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            return InputFilters.limitBytes64Special(source, dest);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for any variable id other than viewModel.
        if (com.hikvision.focsign.mobile.BR.viewModel == variableId) {
            setViewModel((EditReleasePlanViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
