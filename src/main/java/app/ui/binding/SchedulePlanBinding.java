/*
 * Binds a ReleaseViewModel to a bottom-sheet form for a schedule: an editable name, type, time
 * range or end time, duration and effect-time items, and a save button. Each model property
 * notification sets one bit in mDirtyFlags. executeBindings reads only the values behind the bits
 * it takes, then writes them to views under matching masks. The name is two-way: textCallback
 * writes edits back with setProgramName, and typed text passes through TextInputFilter. The save
 * button's listener has this binding as its callback, and onItemClick calls submit; the listener,
 * filter and watcher are attached only on a full rebind.
 */
package app.ui.binding;

import android.text.InputFilter;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import app.base.TextItemViewBindings;
import app.filter.InputFilters;
import app.program.release.ReleaseViewModel;
import app.ui.listeners.ItemClickListener;

import com.hikvision.focsign.mobile.BR;
import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.widget.SimpleTitleBar;
import com.hikvision.ralrato.widget.TwoTextItemView;

import androidx.databinding.DataBindingComponent;

/**
 * Dirty bits: 1 = view model; 2/4/8/16/32/64 = model properties 56/51/60/89/45/38; 128 = full
 * rebind from invalidateAll(). Each mask in executeBindings() lists the bits a view depends on and always includes 1 and
 * 128.
 */
public class SchedulePlanBinding extends BaseSettingBinding implements ItemClickListener.ItemClickCallback {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottomSheet, 8);
        sViewsWithIds.put(R.id.titleBar, 9);
        sViewsWithIds.put(R.id.selectTerminal, 10);
        sViewsWithIds.put(R.id.dimView, 11);
    }

    public SchedulePlanBinding.TextInputFilter inputFilter;
    public long mDirtyFlags;
    public final CoordinatorLayout bottomSheetLayout;
    public final Button saveButton;
    public final View.OnClickListener clickListener;

    public SchedulePlanBinding(DataBindingComponent bindingComponent, View root) {
        // 12 slots: 0 is the root, 1 to 7 are bound views and 8 to 11 are the id-only views listed
        // above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    // The views found in the layout are handed on to the base binding.
    private SchedulePlanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A single local observable slot, 0, for the view model.
        super(bindingComponent, root, 1, (View) bindings[8], (View) bindings[11], (TwoTextItemView) bindings[4],
                (EditText) bindings[1], (TwoTextItemView) bindings[2], (TwoTextItemView) bindings[10],
                (TwoTextItemView) bindings[6], (TwoTextItemView) bindings[5], (TwoTextItemView) bindings[3],
                (SimpleTitleBar) bindings[9]);
        this.mDirtyFlags = -1L;
        this.bottomSheetLayout = (CoordinatorLayout) bindings[0];
        this.bottomSheetLayout.setTag(null);
        this.saveButton = (Button) bindings[7];
        this.saveButton.setTag(null);
        this.nameItem.setTag(null);
        this.nameEdit.setTag(null);
        this.typeItem.setTag(null);
        this.durationItem.setTag(null);
        this.repeatItem.setTag(null);
        this.endItem.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Built with this binding as its callback; it is attached to the save button on a full
        // rebind.
        this.clickListener = new ItemClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public void setViewModel(ReleaseViewModel viewModel) {
        // Local id 0 sends the model's property notifications to onChangeSchedulePlan and detaches
        // any earlier model.
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeSchedulePlan(fieldId);
        }
        return false;
    }

    public final boolean onChangeSchedulePlan(int fieldId) {
        // _all sets bit 1, which appears in every value-reading mask. Each named property sets its
        // own bit, so only the views depending on it are rewritten.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        if (fieldId == BR.scheduleName) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        if (fieldId == BR.presentType) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        if (fieldId == BR.presentMode) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        if (fieldId == BR.displayTime) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        }
        if (fieldId == BR.useStartTime) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        }
        if (fieldId == BR.startTime) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits under the lock means a notice arriving mid-pass sets
            // fresh bits and schedules another pass.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        final ReleaseViewModel viewModel = this.viewModel;
        String displayStartTime;
        String programName;
        String displayTime;
        String label;
        String timeLabel;
        String endTimeText;
        boolean showTimeItems;
        int typeTextRes;
        boolean use_END_TIME;
        boolean canSubmit;
        boolean useStartTime;
        if ((0xFFL & mDirtyFlags) != 0x0L) {
            // 0xC1 covers the full rebind, the model or startTime. The text is null with no model
            // or no start time; otherwise it is year-month-day with 24-hour hours and minutes.
            if ((mDirtyFlags & 0xC1L) != 0x0L) {
                org.joda.time.base.AbstractDateTime startTime = null;
                if (viewModel != null) {
                    startTime = viewModel.getStartTime();
                }
                if (startTime != null) {
                    displayStartTime = startTime.toString("yyyy-MM-dd HH:mm");
                } else {
                    displayStartTime = null;
                }
            } else {
                displayStartTime = null;
            }
            // 0xA1 covers the full rebind, the model or useStartTime. The label reads
            // kEffectImmediately when the start time is used, otherwise kTimingEffect.
            if ((mDirtyFlags & 0xA1L) != 0x0L) {
                if (viewModel != null) {
                    useStartTime = viewModel.isUseStartTime();
                } else {
                    useStartTime = false;
                }
                if ((mDirtyFlags & 0xA1L) != 0x0L) {
                    if (useStartTime) {
                        mDirtyFlags |= 0x800L;
                    } else {
                        mDirtyFlags |= 0x400L;
                    }
                }
                label = this.repeatItem.getResources().getString(useStartTime ? R.string.kEffectImmediately : R.string.kTimingEffect);
            } else {
                label = null;
                useStartTime = false;
            }
            // canSubmit has no property bit, so the save button's enabled state refreshes only on
            // model replacement, an _all notice or a full rebind.
            if ((mDirtyFlags & 0x81L) != 0x0L && viewModel != null) {
                canSubmit = viewModel.canSubmit();
            } else {
                canSubmit = false;
            }
            if ((mDirtyFlags & 0x91L) != 0x0L && viewModel != null) {
                displayTime = viewModel.getDisplayTime();
            } else {
                displayTime = null;
            }
            if ((mDirtyFlags & 0x83L) != 0x0L && viewModel != null) {
                programName = viewModel.getProgramName();
            } else {
                programName = null;
            }
            if ((mDirtyFlags & 0x89L) != 0x0L) {
                // presentMode 0, or no model, selects kPlayTimeRange for both the name item's
                // label and the end item's text; any other mode selects kPlayEndTime.
                final boolean timeRangeMode = ((viewModel != null) ? viewModel.getPresentMode() : 0) == 0;
                if ((mDirtyFlags & 0x89L) != 0x0L) {
                    if (timeRangeMode) {
                        mDirtyFlags |= 0x200L;
                        mDirtyFlags |= 0x2000L;
                    } else {
                        mDirtyFlags |= 0x100L;
                        mDirtyFlags |= 0x1000L;
                    }
                }
                timeLabel = this.nameItem.getResources().getString(timeRangeMode ? R.string.kPlayTimeRange : R.string.kPlayEndTime);
                endTimeText = this.endItem.getResources().getString(timeRangeMode ? R.string.kPlayTimeRange : R.string.kPlayEndTime);
            } else {
                timeLabel = null;
                endTimeText = null;
            }
            if ((mDirtyFlags & 0xA5L) != 0x0L) {
                // 0xA5 covers the full rebind, the model, presentType or useStartTime. Type 1
                // shows the name and end items, type 0 shows the repeat item, and the title
                // resource comes from getPlayModeTitle.
                final int presentType = (viewModel != null) ? viewModel.getPresentType() : 0;
                // When only bit 32 reached this branch, showTimeItems and typeTextRes stay at
                // their defaults. This has no effect, because their views are written under 0x85,
                // which bit 32 is not part of.
                if ((mDirtyFlags & 0x85L) != 0x0L) {
                    showTimeItems = (presentType == 1);
                    typeTextRes = ReleaseViewModel.Companion.getPlayModeTitle(presentType);
                } else {
                    showTimeItems = false;
                    typeTextRes = 0;
                }
                use_END_TIME = (presentType == 0);
                if ((mDirtyFlags & 0xA5L) != 0x0L) {
                    if (use_END_TIME) {
                        mDirtyFlags |= 0x8000L;
                    } else {
                        mDirtyFlags |= 0x4000L;
                    }
                }
            } else {
                showTimeItems = false;
                typeTextRes = 0;
                use_END_TIME = false;
            }
        } else {
            displayStartTime = null;
            programName = null;
            displayTime = null;
            label = null;
            timeLabel = null;
            endTimeText = null;
            showTimeItems = false;
            typeTextRes = 0;
            use_END_TIME = false;
            canSubmit = false;
            useStartTime = false;
        }
        boolean notUseStartTime;
        // 0x8000 is set above only when presentType is 0, so useStartTime is re-read and inverted
        // only then; otherwise notUseStartTime stays false.
        if ((mDirtyFlags & 0x8000L) != 0x0L) {
            if (viewModel != null) {
                useStartTime = viewModel.isUseStartTime();
            }
            if ((mDirtyFlags & 0xA1L) != 0x0L) {
                if (useStartTime) {
                    mDirtyFlags |= 0x800L;
                } else {
                    mDirtyFlags |= 0x400L;
                }
            }
            notUseStartTime = !useStartTime;
        } else {
            notUseStartTime = false;
        }
        // The duration item is visible only for presentType 0 with the start time unused. Type 0
        // with useStartTime false gives true; type 0 with useStartTime true, or type 1, gives
        // false.
        final boolean presentEndVisible = (mDirtyFlags & 0xA5L) != 0x0L && use_END_TIME && notUseStartTime;
        if ((mDirtyFlags & 0x81L) != 0x0L) {
            this.saveButton.setEnabled(canSubmit);
        }
        if ((mDirtyFlags & 0x80L) != 0x0L) {
            common.binding.BindingAdapters.setOnClick(this.saveButton, this.clickListener);
            final EditText nameEdit = this.nameEdit;
            // The filter is created on the first full rebind and cached in the field, so later
            // full rebinds reuse it.
            SchedulePlanBinding.TextInputFilter inputFilter = this.inputFilter;
            if (inputFilter == null) {
                inputFilter = new TextInputFilter();
                this.inputFilter = inputFilter;
            }
            common.binding.BindingAdapters.setInputFilter(nameEdit, inputFilter);
            // Connects nameEdit's text changes to textCallback, which completes the two-way name
            // binding.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameEdit, null, null, null, this.textCallback);
        }
        if ((mDirtyFlags & 0x85L) != 0x0L) {
            common.binding.BindingAdapters.setVisible(this.nameItem, showTimeItems);
            TextItemViewBindings.setTextRes(this.typeItem, typeTextRes);
            common.binding.BindingAdapters.setVisible(this.repeatItem, use_END_TIME);
            common.binding.BindingAdapters.setVisible(this.endItem, showTimeItems);
        }
        if ((mDirtyFlags & 0x91L) != 0x0L) {
            TextItemViewBindings.setText(this.nameItem, displayTime);
        }
        if ((mDirtyFlags & 0x89L) != 0x0L) {
            this.nameItem.setLabel(timeLabel);
            TextItemViewBindings.setText(this.endItem, endTimeText);
        }
        if ((mDirtyFlags & 0x83L) != 0x0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameEdit, programName);
        }
        if ((mDirtyFlags & 0xA5L) != 0x0L) {
            common.binding.BindingAdapters.setVisible(this.durationItem, presentEndVisible);
        }
        if ((mDirtyFlags & 0xC1L) != 0x0L) {
            TextItemViewBindings.setText(this.durationItem, displayStartTime);
        }
        if ((mDirtyFlags & 0xA1L) != 0x0L) {
            TextItemViewBindings.setText(this.repeatItem, label);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 128 lies in every mask that writes a view, so the next pass writes every view and
            // attaches the listeners.
            this.mDirtyFlags = 128L;
        }
        this.requestRebind();
    }

    @Override
    public final void onItemClick(final int sourceId, final View callbackView) {
        // sourceId and the view are ignored; a click with no model does nothing.
        final ReleaseViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.submit();
        }
    }

    /**
     * Runs on each edit of nameEdit and stores the current text with setProgramName; with no model
     * set, the edit is not stored.
     */
    public androidx.databinding.InverseBindingListener textCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            final String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(SchedulePlanBinding.this.nameEdit);
            final ReleaseViewModel viewModel = SchedulePlanBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setProgramName(text);
            }
        }
    };

    /**
     * All filtering is delegated to InputFilters.limitBytes64Special, with the typed text and the current
     * content.
     */
    public static class TextInputFilter implements InputFilter {
        @Override
        public CharSequence filter(final CharSequence source, final int start, final int end, final Spanned dest, final int dstart, final int dend) {
            return InputFilters.limitBytes64Special(source, dest);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false.
        if (com.hikvision.focsign.mobile.BR.viewModel == variableId) {
            setViewModel((ReleaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
