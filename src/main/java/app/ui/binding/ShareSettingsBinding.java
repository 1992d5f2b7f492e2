/*
 * Two-way binds a CreateProgramViewModel to a program settings form: an edit text for the remark
 * and three TwoTextItemView rows for program name, screen orientation and share setting.
 * setViewModel and the model's property notices set dirty bits, and executeBindings pushes model
 * values into the views. Two inverse listeners write user edits back through setRemark and
 * setProgramName. Input filters and listeners are installed only on a full refresh, bit 0x8 from
 * invalidateAll, which the constructor triggers once.
 */
package app.ui.binding;

import android.content.res.Resources;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import app.base.TextItemViewBindings;
import app.program.create.CreateProgramViewModel;
import app.filter.InputFilters;

import com.hikvision.focsign.mobile.BR;
import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.obj.ShareProperty;
import com.hikvision.ralrato.obj.dto.template.ScreenType;
import com.hikvision.ralrato.widget.TwoTextItemView;

public class ShareSettingsBinding extends CreateProgramBinding  {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only cancel and confirm are found by id, in slots 5 and 6 of the seven-slot array; slots
        // 0 to 4 hold the content layout, the three item rows and the remark edit text.
        sViewsWithIds.put(R.id.cancel, 5);
        sViewsWithIds.put(R.id.confirm, 6);
    }
    public final AppCompatEditText mboundView4;
    /**
     * Both filters are created lazily on the first full refresh and then reused, so each later
     * refresh hands the views the same instance.
     */
    public DescFilter mDescFilter;
    public NameFilter mNameFilter;
    /**
     * Reads the edit text's current string and stores it as the remark; while no model is set the
     * edit is dropped.
     */
    public androidx.databinding.InverseBindingListener mEditTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String remark = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView4);
            // Set value in ViewModel
            CreateProgramViewModel vm = mViewModel;
            if (vm != null) {
                vm.setRemark(remark);
            }
        }
    };
    /**
     * Pushes the first row's text into the model as the program name, doing nothing while no model
     * is set.
     */
    public androidx.databinding.InverseBindingListener mTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            CharSequence itemName = firstItem.getText();
            // Set value in ViewModel
            CreateProgramViewModel vm = mViewModel;
            if (vm != null) {
                vm.setProgramName((String) itemName);
            }
        }
    };

    public ShareSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ShareSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[5]
        , (android.widget.Button) bindings[6]
        , (android.widget.LinearLayout) bindings[0]
        , (com.hikvision.ralrato.widget.TwoTextItemView) bindings[1]
        , (com.hikvision.ralrato.widget.TwoTextItemView) bindings[2]
        , (com.hikvision.ralrato.widget.TwoTextItemView) bindings[3]
        );
        this.contentLayout.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatEditText) bindings[4];
        this.mboundView4.setTag(null);
        this.firstItem.setTag(null);
        this.secondItem.setTag(null);
        this.thirdItem.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setViewModel(CreateProgramViewModel ViewModel) {
        // Local field 0 ties the model's property notices to onItemFieldChanged; bit 0x1 then
        // refreshes all four texts on the next executeBindings.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemFieldChanged(fieldId);
        }
        return false;
    }
    /**
     * Maps each notice to one bit so only the affected row is redrawn; unknown field ids return
     * false and leave nothing dirty.
     */
    public final boolean onItemFieldChanged(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.screenType) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.shareProperty) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so notices arriving mid-rebind set fresh
        // bits for a later pass instead of being cleared with these.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CreateProgramViewModel viewModel = mViewModel;
        String screenTypeText;
        String sharePropertyText;
        String remark;
        String programName;
        // 0xf covers all four bits; when none is set every value stays null and none of the view
        // updates below can run.
        if ((dirtyFlags & 0xfL) != 0L) {
            long screenTypeDirty = dirtyFlags & 0xbL;
            if (screenTypeDirty != 0L) {
                // Example: a ScreenType.Horizontal model gives kLandscape; any other value, a null
                // screen type or a null model gives kPortrait.
                boolean horizontal = (viewModel != null ? viewModel.getScreenType() : null) == ScreenType.Horizontal;
                if (screenTypeDirty != 0L) {
                    dirtyFlags |= horizontal ? 0x20L : 0x10L;
                }
                Resources resources;
                int textId;
                if (horizontal) {
                    resources = secondItem.getResources();
                    textId = R.string.kLandscape;
                } else {
                    resources = secondItem.getResources();
                    textId = R.string.kPortrait;
                }
                screenTypeText = resources.getString(textId);
            } else {
                screenTypeText = null;
            }
            long sharePropertyDirty = dirtyFlags & 0xdL;
            if (sharePropertyDirty != 0L) {
                // Only ShareProperty.PUBLIC yields kShared; every other value, null included,
                // shows kPrivate.
                boolean shared = (viewModel != null ? viewModel.getShareProperty() : null) == ShareProperty.PUBLIC;
                if (sharePropertyDirty != 0L) {
                    dirtyFlags |= shared ? 0x80L : 0x40L;
                }
                sharePropertyText = thirdItem.getResources().getString(shared ? R.string.kShared : R.string.kPrivate);
            } else {
                sharePropertyText = null;
            }
            // Remark and name are read only on bit 0x1 or 0x8, so a screenType or shareProperty
            // notice never overwrites text in those two fields.
            if ((dirtyFlags & 0x9L) != 0L && viewModel != null) {
                remark = viewModel.getRemark();
                programName = viewModel.getProgramName();
            } else {
                programName = null;
                remark = null;
            }
        } else {
            programName = null;
            screenTypeText = null;
            sharePropertyText = null;
            remark = null;
        }
        // Runs only on a full refresh. The edit text gets NameFilter and the first row gets
        // DescFilter, and each view is given its inverse listener so typing flows back to the
        // model.
        if ((dirtyFlags & 0x8L) != 0L) {
            AppCompatEditText editText = mboundView4;
            NameFilter nameFilter = mNameFilter;
            if (nameFilter == null) {
                nameFilter = new NameFilter();
                mNameFilter = nameFilter;
            }
            common.binding.BindingAdapters.setInputFilter(editText, nameFilter);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, null, null, null, mEditTextListener);
            TwoTextItemView itemView = firstItem;
            DescFilter descFilter = mDescFilter;
            if (descFilter == null) {
                descFilter = new DescFilter();
                mDescFilter = descFilter;
            }
            TextItemViewBindings.setFilter(itemView, descFilter);
            TextItemViewBindings.setOnTextChanged(this.firstItem, mTextListener);
        }
        if ((dirtyFlags & 0x9L) != 0L) {
            // A null model still reaches here on a full refresh, writing null text to both fields.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, remark);
            TextItemViewBindings.setText(this.firstItem, programName);
        }
        if ((dirtyFlags & 0xbL) != 0L) {
            TextItemViewBindings.setText(this.secondItem, screenTypeText);
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            TextItemViewBindings.setText(this.thirdItem, sharePropertyText);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is the constructor's last step, so the first executeBindings runs the
                // one-time filter and listener setup along with every text.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    /**
     * Hands InputFilters.limitBytes64Special only the incoming text and the current field content.
     * Following InputFilter rules, a null return keeps the typed input unchanged.
     */
    public static class NameFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence s, int start, int end, Spanned dest, int dstart, int dend) {
            return InputFilters.limitBytes64Special(s, dest);
        }
    }
    /**
     * Same contract as NameFilter, but delegates to InputFilters.limitBytes64OrBlank.
     */
    public static class DescFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence s, int start, int end, Spanned dest, int dstart, int dend) {
            return InputFilters.limitBytes64OrBlank(s, dest);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only BR.viewModel, routed to setViewModel; other ids return false.
        if (com.hikvision.focsign.mobile.BR.viewModel == variableId) {
            setViewModel((CreateProgramViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
