/*
 * Binds a ScheduleEditViewModel to a schedule property form: a title bar, several text items, a
 * name item, a remark field and a save button. The view model is observed in slot 0; its
 * notifications set dirty bits in onChangeViewModel. executeBindings reads just the properties
 * behind the set bits and pushes them into the views. Two inverse listeners write edits back,
 * titleItem into setScheduleName and nameEditText into setRemark, each behind an input filter
 * installed on the first full bind.
 */
package app.ui.binding;

import android.text.InputFilter;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import app.base.TextItemViewBindings;
import app.injection.ScheduleEditViewModel;
import app.filter.InputFilters;

import com.hikvision.focsign.mobile.BR;
import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.obj.ShareProperty;
import com.hikvision.ralrato.widget.SimpleTitleBar;
import com.hikvision.ralrato.widget.TwoTextItemView;

public class SharePropertyBinding extends ScheduleEditBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray viewsWithIds = null;
    /**
     * Watches nameEditText and stores its text as the view model's remark, skipping the write
     * while no view model is set.
     */
    public androidx.databinding.InverseBindingListener shareListener;
    /**
     * Watches titleItem and stores its text as the view model's schedule name, skipping the write
     * while no view model is set.
     */
    public androidx.databinding.InverseBindingListener titleListener;
    /**
     * Both filters are created lazily on the first full bind and reused afterwards.
     */
    public SharePropertyBinding.ContentInputFilter contentFilter;
    /**
     * Bits: 0x1 view model replaced or all properties changed, 0x2 title, 0x4 hasContent, 0x8
     * scheduleName, 0x10 screenTypeName, 0x20 scheduleTypeTextRes, 0x40 shareProperty, 0x80
     * editStateTextRes, 0x100 full rebind.
     */
    public long dirtyFlags;
    public final LinearLayout rootLayout;
    public SharePropertyBinding.NameInputFilter nameFilter;
    public final TwoTextItemView titleItem;
    public final AppCompatEditText nameEditText;

    public SharePropertyBinding(androidx.databinding.DataBindingComponent _bindingComponent, View root) {
        // No id table is used here, so all ten slots come from tagged views, with index 0 as the
        // root layout.
        this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 10, sIncludes, viewsWithIds));
    }

    private SharePropertyBinding(androidx.databinding.DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        super(_bindingComponent, root, 1, (TwoTextItemView) bindings[5], (Button) bindings[9], (TextView) bindings[2], (TwoTextItemView) bindings[7], (TwoTextItemView) bindings[4], (TwoTextItemView) bindings[6], (SimpleTitleBar) bindings[1]);
        this.shareListener = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                String tmp = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(SharePropertyBinding.this.nameEditText);
                ScheduleEditViewModel viewModel = SharePropertyBinding.this.viewModel;
                if (viewModel != null) {
                    viewModel.setRemark(tmp);
                }

            }
        };
        this.titleListener = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                CharSequence tmp = SharePropertyBinding.this.titleItem.getText();
                ScheduleEditViewModel viewModel = SharePropertyBinding.this.viewModel;
                if (viewModel != null) {
                    viewModel.setScheduleName((String) tmp);
                }

            }
        };
        this.dirtyFlags = -1L;
        this.deviceItem.setTag(null);
        this.saveButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleItem = (TwoTextItemView) bindings[3];
        this.titleItem.setTag(null);
        this.nameEditText = (AppCompatEditText) bindings[8];
        this.nameEditText.setTag(null);
        this.titleText.setTag(null);
        this.startTimeItem.setTag(null);
        this.endTimeItem.setTag(null);
        this.repeatItem.setTag(null);
        this.titleBar.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Replaces the -1 above with the full-rebind bit, which is part of every mask in
        // executeBindings, so the first bind fills every view.
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                ScheduleEditViewModel viewModel = (ScheduleEditViewModel) object;
                return this.onChangeViewModel(fieldId);
        }
        return false;
    }

    /**
     * There is no case for remark, so a remark notification returns false; the remark field only
     * refreshes when the view model is replaced, all properties change or invalidateAll runs.
     */
    public final boolean onChangeViewModel(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == BR.title) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == BR.hasContent) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == BR.scheduleName) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == BR.screenTypeName) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        if (fieldId == BR.scheduleTypeTextRes) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        if (fieldId == BR.shareProperty) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
            }
            return true;
        }
        if (fieldId == BR.editStateTextRes) {
            synchronized (this) {
                this.dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        String viewModelShareTitle = null;
        int viewModelScheduleType = 0;
        long dirtyFlags = 0;
        String viewModelRemark = null;
        String viewModelScheduleName1 = null;
        ScheduleEditViewModel viewModel = this.viewModel;
        String viewModelScreenTypeName = null;
        int viewModelEditStateTextRes = 0;
        boolean viewModelHasContentBoolean7Boolean0 = false;
        ShareProperty viewModelShareProperty6 = null;
        boolean viewModelShareProperty = false;
        String localShared = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int localGoneVISIBLE = 0;

        // Mask 0x1ff covers every bit a property or full rebind can set, so a pass with none of
        // them set reads nothing from the view model.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // Remark uses 0x101 with no property bit of its own, matching its absence from
            // onChangeViewModel.
            if ((dirtyFlags & 0x101L) != 0) {
                if (viewModel != null) {
                    // read ScheduleEditViewModel.remark
                    viewModelRemark = viewModel.getRemark();
                }
            }
            if ((dirtyFlags & 0x181L) != 0) {
                if (viewModel != null) {
                    // read ScheduleEditViewModel.editStateTextRes
                    viewModelEditStateTextRes = viewModel.getEditStateTextRes();
                }
            }
            if ((dirtyFlags & 0x121L) != 0) {
                if (viewModel != null) {
                    // read ScheduleEditViewModel.scheduleTypeTextRes
                    viewModelScheduleType = viewModel.getScheduleTypeTextRes();
                }
            }
            // hasContent drives three things at once: it enables saveButton and titleText and
            // picks VISIBLE or GONE for titleText; a null view model counts as no content and
            // hides titleText.
            if ((dirtyFlags & 0x105L) != 0) {
                if (viewModel != null) {
                    // read ScheduleEditViewModel.hasContent
                    viewModelHasContentBoolean7Boolean0 = viewModel.hasContent();
                }
                if ((dirtyFlags & 0x105L) != 0) {
                    if (viewModelHasContentBoolean7Boolean0) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                localGoneVISIBLE = (viewModelHasContentBoolean7Boolean0) ? (View.VISIBLE) : (View.GONE);
            }
            if ((dirtyFlags & 0x141L) != 0) {
                if (viewModel != null) {
                    // read ScheduleEditViewModel.shareProperty
                    viewModelShareProperty6 = viewModel.getShareProperty();
                }
                // Only PUBLIC shows the shared string; any other value, including null from a
                // missing view model or property, shows the private string.
                viewModelShareProperty = (viewModelShareProperty6) == (ShareProperty.PUBLIC);

                if ((dirtyFlags & 0x141L) != 0) {
                    if (viewModelShareProperty) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                localShared = this.repeatItem.getResources().getString((viewModelShareProperty) ? R.string.kShared : R.string.kPrivate);
            }
            if ((dirtyFlags & 0x109L) != 0) {
                if (viewModel != null) {
                    // read ScheduleEditViewModel.scheduleName
                    viewModelScheduleName1 = viewModel.getScheduleName();
                }
            }
            if ((dirtyFlags & 0x103L) != 0) {
                if (viewModel != null) {
                    // read ScheduleEditViewModel.title
                    viewModelShareTitle = viewModel.getTitle();
                }
            }
            if ((dirtyFlags & 0x111L) != 0) {
                if (viewModel != null) {
                    // read ScheduleEditViewModel.screenTypeName
                    viewModelScreenTypeName = viewModel.getScreenTypeName();
                }
            }
        }
        if ((dirtyFlags & 0x121L) != 0) {
            // The view model supplies a string resource id here rather than text; with no view
            // model the id stays 0.
            TextItemViewBindings.setTextRes(this.deviceItem, viewModelScheduleType);
        }
        if ((dirtyFlags & 0x105L) != 0) {
            this.saveButton.setEnabled(viewModelHasContentBoolean7Boolean0);
            this.titleText.setEnabled(viewModelHasContentBoolean7Boolean0);
            this.titleText.setVisibility(localGoneVISIBLE);
        }
        // Filters and watchers are attached only when the full-rebind bit is set, not on every
        // property change.
        if ((dirtyFlags & 0x100L) != 0) {
            if (this.contentFilter == null) {
                this.contentFilter = new SharePropertyBinding.ContentInputFilter();
            }
            TextItemViewBindings.setFilter(this.titleItem, this.contentFilter);
            // titleItem edits reach titleListener; on the next line nameEditText edits reach
            // shareListener through the inverse-listener argument, with the before, on and after
            // callbacks null.
            TextItemViewBindings.setOnTextChanged(this.titleItem, this.titleListener);
            if (this.nameFilter == null) {
                this.nameFilter = new SharePropertyBinding.NameInputFilter();
            }
            common.binding.BindingAdapters.setInputFilter(this.nameEditText, this.nameFilter);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameEditText, null, null, null, this.shareListener);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            TextItemViewBindings.setText(this.titleItem, viewModelScheduleName1);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            // The androidx setText adapter skips text equal to the current content, so echoing the
            // typed remark back does not reset the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameEditText, viewModelRemark);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            TextItemViewBindings.setTextRes(this.startTimeItem, viewModelEditStateTextRes);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            TextItemViewBindings.setText(this.endTimeItem, viewModelScreenTypeName);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            TextItemViewBindings.setText(this.repeatItem, localShared);
        }
        if ((dirtyFlags & 0x103L) != 0) {
            // The title bar follows the title property (bit 0x2) and receives null when no view
            // model is set.
            this.titleBar.setTitle(viewModelShareTitle);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Clears pending property bits in favour of the full-rebind bit, which every branch of
            // executeBindings already includes.
            this.dirtyFlags = 0x100L;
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
    public void setViewModel(ScheduleEditViewModel viewModel) {
        // Moves the slot-0 observation to the new view model before storing it, so only its
        // property notifications reach onFieldChange.
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Filter for nameEditText; only source and dest reach InputFilters.limitBytes64Special, and
     * the range arguments are dropped.
     */
    public static class NameInputFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            return InputFilters.limitBytes64Special(source, dest);
        }
    }

    /**
     * Filter for titleItem; like NameInputFilter it passes only source and dest, here to
     * InputFilters.filterAll.
     */
    public static class ContentInputFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            return InputFilters.filterAll(source, dest);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable id is accepted; any other id returns false with no change.
        if (com.hikvision.focsign.mobile.BR.viewModel == variableId) {
            setViewModel((ScheduleEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
