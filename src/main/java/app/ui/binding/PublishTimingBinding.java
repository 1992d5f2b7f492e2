/*
 * Binds a ReleaseScheduleViewModel to a release-timing form: two mode items, a time-zone line, a
 * start-time line, a remark field and a confirm button. The view model is observed in slot 0, so
 * its property notifications set dirty bits through onChangeViewModel. executeBindings reads only
 * the properties whose bits are set before updating the matching views. Data also flows back:
 * editTextListener copies typed remarks into the view model, and the confirm button's click
 * reaches onItemClick, which calls submit.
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
import app.schedule.search.ReleaseScheduleViewModel;
import app.filter.InputFilters;
import app.ui.listeners.ItemClickListener;

import com.hikvision.focsign.mobile.BR;
import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.widget.SimpleTitleBar;
import com.hikvision.ralrato.widget.TwoTextItemView;

public class PublishTimingBinding extends DetailFormBinding implements ItemClickListener.ItemClickCallback {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray viewsWithIds;
    /**
     * Created with source id 1 and this class as callback, so a click ends in onItemClick.
     */
    public final View.OnClickListener clickListener;
    /**
     * Inverse binding for inputField: after each text change it reads the current text and stores
     * it as the view model's remark, skipping the write while no view model is set.
     */
    public androidx.databinding.InverseBindingListener editTextListener;
    public final Button confirmButton;
    /**
     * Created lazily on the first full bind and then reused, so later full rebinds install the
     * same filter instance.
     */
    public PublishTimingBinding.TextInputFilter editTextFilter;
    /**
     * Bits: 0x1 view model replaced or all properties changed, 0x2 remark, 0x4 useStartTime, 0x8
     * startTime, 0x10 releaseMode, 0x20 timeZone, 0x40 formValid, 0x80 full rebind.
     */
    public long dirtyFlags;
    public final CoordinatorLayout rootLayout;

    public PublishTimingBinding(androidx.databinding.DataBindingComponent _bindingComponent, View root) {
        // mapBindings fills eleven slots: tagged views plus the four views that the static block
        // maps by id to indices 7 to 10.
        this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 11, sIncludes, viewsWithIds));
    }

    private PublishTimingBinding(androidx.databinding.DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        super(_bindingComponent, root, 1, (View) bindings[7], (View) bindings[10], (TwoTextItemView) bindings[5], (TwoTextItemView) bindings[4], (EditText) bindings[1], (TwoTextItemView) bindings[9], (TwoTextItemView) bindings[3], (TwoTextItemView) bindings[2], (SimpleTitleBar) bindings[8]);
        this.editTextListener = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                String tmp = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(PublishTimingBinding.this.inputField);
                ReleaseScheduleViewModel viewModel = PublishTimingBinding.this.viewModel;
                if (viewModel != null) {
                    viewModel.setRemark(tmp);
                }

            }
        };
        this.dirtyFlags = -1L;
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.confirmButton = (Button) bindings[6];
        this.confirmButton.setTag(null);
        this.firstItem.setTag(null);
        this.secondItem.setTag(null);
        this.inputField.setTag(null);
        this.fourthItem.setTag(null);
        this.fifthItem.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Built after the views are stored; it is attached to confirmButton only during a full
        // bind.
        this.clickListener = new ItemClickListener(this, 1);
        // Replaces the -1 set above with the full-rebind bit, which every mask in executeBindings
        // includes, so the first bind updates every view.
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                ReleaseScheduleViewModel viewModel = (ReleaseScheduleViewModel) object;
                return this.onChangeViewModel(fieldId);
        }
        return false;
    }

    /**
     * Each recognised property sets its own bit and returns true to request a rebind; in
     * executeBindings the useStartTime bit triggers the isTimingEnabled read and the formValid bit
     * the canSubmit read.
     */
    public final boolean onChangeViewModel(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == BR.remark) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == BR.useStartTime) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == BR.startTime) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == BR.releaseMode) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        if (fieldId == BR.timeZone) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        if (fieldId == BR.formValid) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        boolean viewModelReleaseMode = false;
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelRemark = null;
        String localTimingEffect3 = null;
        String viewModelStartTimeFormatYyyyMMddHhMm = null;
        boolean viewModelCanSubmit = false;
        String viewModelTimeZoneFormatYyyyMMddHhMm = null;
        boolean viewModelTimingEnabledBoolean8Boolean0 = false;
        String localTimingRelease1 = null;
        ReleaseScheduleViewModel viewModel = this.viewModel;
        org.joda.time.base.AbstractDateTime viewModelStartTime = null;
        org.joda.time.base.AbstractDateTime viewModelTimeZone = null;
        boolean viewModelReleaseModeBoolean8Boolean0 = false;

        // Masks: 0x89 start time, 0x83 remark, 0x85 timing mode, 0xc1 submit state, 0xa1 time
        // zone, 0x91 release mode; each also includes 0x1 and 0x80, so a new view model or a full
        // rebind refreshes it.
        if ((dirtyFlags & 0xffL) != 0) {
            if ((dirtyFlags & 0x89L) != 0) {
                if (viewModel != null) {
                    viewModelStartTime = viewModel.getStartTime();
                }
                // A null view model or start time leaves the formatted text null, and null is what
                // the start-time item receives.
                if (viewModelStartTime != null) {
                    // The Joda pattern yields a four-digit year, two-digit month and day, then a
                    // 24-hour hour and minute separated by a colon.
                    viewModelStartTimeFormatYyyyMMddHhMm = viewModelStartTime.toString("yyyy-MM-dd HH:mm");
                }
            }
            if ((dirtyFlags & 0x83L) != 0) {
                if (viewModel != null) {
                    viewModelRemark = viewModel.getRemark();
                }
            }
            if ((dirtyFlags & 0x85L) != 0) {
                if (viewModel != null) {
                    viewModelTimingEnabledBoolean8Boolean0 = viewModel.isTimingEnabled();
                }
                if ((dirtyFlags & 0x85L) != 0) {
                    // Records which string was chosen in the local copy of the bits; the stored
                    // field was already cleared above.
                    if (viewModelTimingEnabledBoolean8Boolean0) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                // True picks the immediate-effect string and false the timed-effect string; a null
                // view model counts as false.
                localTimingEffect3 = this.fifthItem.getResources().getString((viewModelTimingEnabledBoolean8Boolean0) ? R.string.kEffectImmediately : R.string.kTimingEffect);
                // from here on: whether the effect time item is shown
                viewModelTimingEnabledBoolean8Boolean0 = !viewModelTimingEnabledBoolean8Boolean0;
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                if (viewModel != null) {
                    viewModelCanSubmit = viewModel.canSubmit();
                }
            }
            if ((dirtyFlags & 0xa1L) != 0) {
                if (viewModel != null) {
                    viewModelTimeZone = viewModel.getTimeZone();
                }
                if (viewModelTimeZone != null) {
                    viewModelTimeZoneFormatYyyyMMddHhMm = viewModelTimeZone.toString("yyyy-MM-dd HH:mm");
                }
            }
            if ((dirtyFlags & 0x91L) != 0) {
                if (viewModel != null) {
                    viewModelReleaseModeBoolean8Boolean0 = viewModel.isReleaseMode();
                }
                if ((dirtyFlags & 0x91L) != 0) {
                    if (viewModelReleaseModeBoolean8Boolean0) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // Same pattern as the effect item: true picks the immediate-release string, and
                // the negated value hides firstItem while release is immediate.
                localTimingRelease1 = this.secondItem.getResources().getString((viewModelReleaseModeBoolean8Boolean0) ? R.string.kReleaseImmediately : R.string.kTimingRelease);
                viewModelReleaseMode = !viewModelReleaseModeBoolean8Boolean0;
            }
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.confirmButton.setEnabled(viewModelCanSubmit);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // The click listener, input filter and text watcher are installed only when the
            // full-rebind bit is set, not on every property change.
            common.binding.BindingAdapters.setOnClick(this.confirmButton, this.clickListener);
            if (this.editTextFilter == null) {
                this.editTextFilter = new PublishTimingBinding.TextInputFilter();
            }
            common.binding.BindingAdapters.setInputFilter(this.inputField, this.editTextFilter);
            // Only the inverse listener is passed; the before, on and after callbacks are null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, this.editTextListener);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            // firstItem's visibility follows release mode, while its text follows the time zone
            // under mask 0xa1, so the two can refresh on different passes.
            common.binding.BindingAdapters.setVisible(this.firstItem, viewModelReleaseMode);
            TextItemViewBindings.setText(this.secondItem, localTimingRelease1);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            TextItemViewBindings.setText(this.firstItem, viewModelTimeZoneFormatYyyyMMddHhMm);
        }
        if ((dirtyFlags & 0x83L) != 0) {
            // The androidx setText adapter skips text equal to what is already shown, so the
            // remark echoed back after typing does not reset the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputField, viewModelRemark);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            // fourthItem is visible only when isTimingEnabled returned false, the same case that
            // selects the timed-effect string.
            common.binding.BindingAdapters.setVisible(this.fourthItem, viewModelTimingEnabledBoolean8Boolean0);
            TextItemViewBindings.setText(this.fifthItem, localTimingEffect3);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            TextItemViewBindings.setText(this.fourthItem, viewModelStartTimeFormatYyyyMMddHhMm);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Drops any pending property bits in favour of the full-rebind bit, which every branch
            // of executeBindings includes.
            this.dirtyFlags = 0x80L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(ReleaseScheduleViewModel viewModel) {
        // Switches the slot-0 observation to the new view model before storing it, so only its
        // notifications reach onFieldChange.
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        ReleaseScheduleViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.submit();
        }
    }

    /**
     * Emoji filter for inputField. Only source and dest reach InputFilters.filterAll; the range
     * arguments are not passed on.
     */
    public static class TextInputFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            return InputFilters.filterAll(source, dest);
        }
    }

    static {
        // Views without binding tags are located by id and placed at these indices of the bindings
        // array.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.bottomSheet, 7);
        viewsWithIds.put(R.id.titleBar, 8);
        viewsWithIds.put(R.id.selectTerminal, 9);
        viewsWithIds.put(R.id.dimView, 10);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns true only for the viewModel variable id; other ids leave state unchanged.
        if (com.hikvision.focsign.mobile.BR.viewModel == variableId) {
            setViewModel((ReleaseScheduleViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
