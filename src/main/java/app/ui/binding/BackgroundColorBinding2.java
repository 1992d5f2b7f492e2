/*
 * Binds a ProgramDetailViewModel to a panel with background colour buttons, a material preview
 * image, a source-type label and two frame layouts whose visibility follows the source type.
 * Setters and change listeners only set bits in mDirtyFlags under the binding's lock and request a
 * rebind. executeBindings later takes and clears those bits, reads just the model values they
 * cover and writes them to the views. The radio group's checked id flows back to the model through
 * checkedChangeCallback, which is attached only on a full rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.base.ImageBindingHolder;
import app.base.ImageBindings;
import app.base.TextItemViewBindings;
import app.common.data.Result;
import app.ui.program.detail.ProgramDetailViewModel;

import com.hikvision.focsign.mobile.BR;
import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.obj.vo.program.MaterialVo;
import com.hikvision.ralrato.widget.TwoTextItemView;

import androidx.databinding.DataBindingComponent;

/**
 * Dirty bits: 1 = the material LiveData, 2 = view model, 4/8/16 = model properties 65/70/108, 32 =
 * full rebind from invalidateAll().
 */
public class BackgroundColorBinding2 extends BaseShareBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of the seven colour buttons to slots 6 to 12 of the array built by mapBindings,
     * so the constructor can pick them up by index.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backgroundColorWhite, 6);
        sViewsWithIds.put(R.id.backgroundColorBlack, 7);
        sViewsWithIds.put(R.id.backgroundColorBlue, 8);
        sViewsWithIds.put(R.id.backgroundColorGreen, 9);
        sViewsWithIds.put(R.id.backgroundColorYellow, 10);
        sViewsWithIds.put(R.id.backgroundColorRed, 11);
        sViewsWithIds.put(R.id.backgroundColorMore, 12);
    }

    public androidx.databinding.InverseBindingListener checkedChangeCallback;
    public long mDirtyFlags;
    public final LinearLayout mboundView0;

    public BackgroundColorBinding2(DataBindingComponent bindingComponent, View root) {
        // 13 is the size of that array: slot 0 is the root layout, 1 to 5 are the bound views and
        // 6 to 12 are the id-only buttons.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    // The views found in the layout are handed on to the base binding.
    private BackgroundColorBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed up is the number of local observable slots: 0 for the material LiveData and
        // 1 for the view model, matching the cases in onFieldChange.
        super(bindingComponent, root, 2, (RadioButton) bindings[7], (RadioButton) bindings[8],
                (RadioButton) bindings[9], (RadioButton) bindings[12], (RadioGroup) bindings[3],
                (RadioButton) bindings[11], (RadioButton) bindings[6], (RadioButton) bindings[10],
                (ImageView) bindings[5], (FrameLayout) bindings[4], (TwoTextItemView) bindings[1],
                (FrameLayout) bindings[2]);
        // Inverse half of the two-way checked binding: when the user picks a button, its id is
        // written to the model; with no model set, the choice is not stored.
        this.checkedChangeCallback = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                final int checkedRadioButtonId = BackgroundColorBinding2.this.shareGroup.getCheckedRadioButtonId();
                ProgramDetailViewModel viewModel = BackgroundColorBinding2.this.viewModel;
                if (viewModel != null) {
                    viewModel.setSelectedColorId(checkedRadioButtonId);
                }
            }
        };
        this.mDirtyFlags = -1L;
        // Fails at construction when no binding component was supplied, which executeBindings
        // needs because it casts mBindingComponent to ImageBindingHolder to load the preview.
        this.ensureBindingComponentIsNotNull(ImageBindings.class);
        this.shareGroup.setTag(null);
        this.iconView.setTag(null);
        this.publicLayout.setTag(null);
        this.propertyItem.setTag(null);
        this.extraLayout.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this instance.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void setViewModel(ProgramDetailViewModel viewModel) {
        // Registering under local id 1 detaches the previous model and routes the new model's
        // property callbacks to onChangeColorModel.
        this.updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeLiveData(fieldId);
            case 1:
                return this.onChangeColorModel(fieldId);
        }
        return false;
    }

    public final boolean onChangeColorModel(int fieldId) {
        // _all sets bit 2, which every model-dependent mask contains. Returning true makes the
        // base class request a rebind, while an unrecognised property returns false and triggers
        // nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        if (fieldId == BR.currentTab) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        if (fieldId == BR.sourceType) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        if (fieldId == BR.selectedColorId) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each notification from the material LiveData arrives as _all and marks bit 1, so only the
     * preview branch runs.
     */
    public final boolean onChangeLiveData(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits under the lock means a change arriving while views are
            // written sets fresh bits and gets its own pass.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ProgramDetailViewModel colorModel = this.viewModel;
        int selectedColorId = 0;
        String string = null;
        boolean pictureSource = false;
        boolean colorSource = false;
        boolean visible = false;
        Result<MaterialVo> value = null;
        if ((0x3FL & mDirtyFlags) != 0x0L) {
            if ((mDirtyFlags & 0x26L) != 0x0L) {
                // Mask 0x26 covers the full rebind, the model or currentTab. The panel shows only
                // on tab 1; a null model counts as tab 0, which hides the root.
                visible = (((colorModel != null) ? colorModel.getCurrentTab() : 0) == 1);
            }
            // 0x32 covers the full rebind, the model or selectedColorId; with no model the group
            // is asked to check id 0.
            if ((mDirtyFlags & 0x32L) != 0x0L && colorModel != null) {
                selectedColorId = colorModel.getSelectedColorId();
            }
            // Re-registering on each model change drops the observer on the old LiveData. A null
            // LiveData, or one with no value yet, hands null to loadMaterial.
            if ((mDirtyFlags & 0x23L) != 0x0L) {
                LiveData<Result<MaterialVo>> liveData = null;
                if (colorModel != null) {
                    liveData = colorModel.getBackgroundMaterialResult();
                }
                this.updateLiveDataRegistration(0, liveData);
                if (liveData != null) {
                    value = liveData.getValue();
                }
            }
            if ((mDirtyFlags & 0x2AL) != 0x0L) {
                // Type 1 is a picture and 0 a colour, and a null model counts as 0. Any other
                // value leaves both flags false, which hides both layouts, and the label falls
                // back to kColor.
                final int sourceType = (colorModel != null) ? colorModel.getSourceType() : 0;
                pictureSource = (sourceType == 1);
                colorSource = (sourceType == 0);
                if ((mDirtyFlags & 0x2AL) != 0x0L) {
                    if (pictureSource) {
                        mDirtyFlags |= 0x80L;
                    } else {
                        mDirtyFlags |= 0x40L;
                    }
                }
                string = this.propertyItem.getResources().getString(pictureSource ? R.string.kPicture : R.string.kColor);
            }
        }
        if ((mDirtyFlags & 0x32L) != 0x0L) {
            androidx.databinding.adapters.RadioGroupBindingAdapter.setCheckedButton(this.shareGroup, selectedColorId);
        }
        // The callback object never changes, so it is attached once per full rebind rather than on
        // every model update.
        if ((mDirtyFlags & 0x20L) != 0x0L) {
            androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.shareGroup, null, this.checkedChangeCallback);
        }
        if ((mDirtyFlags & 0x23L) != 0x0L) {
            ((ImageBindingHolder) this.mBindingComponent).bindings.loadMaterial(this.iconView, value);
        }
        if ((mDirtyFlags & 0x2AL) != 0x0L) {
            common.binding.BindingAdapters.setVisible(this.publicLayout, pictureSource);
            TextItemViewBindings.setText(this.propertyItem, string);
            common.binding.BindingAdapters.setVisible(this.extraLayout, colorSource);
        }
        if ((mDirtyFlags & 0x26L) != 0x0L) {
            common.binding.BindingAdapters.setVisible(this.mboundView0, visible);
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
            // The bit is assigned rather than ORed, which also discards the -1 from the
            // constructor; since 32 is in every mask, the next pass rewrites every view.
            this.mDirtyFlags = 32L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false so the caller knows
        // it was ignored.
        if (com.hikvision.focsign.mobile.BR.viewModel == variableId) {
            setViewModel((ProgramDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
