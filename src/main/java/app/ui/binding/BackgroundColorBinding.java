/*
 * Keeps a background-settings screen in step with a PagePropertyViewModel in both directions.
 * Setting the view model, or a notification from it or from its material LiveData, ORs bits into
 * dirtyFlags and requests a rebind. executeBindings later takes those bits and updates only the
 * views whose mask matches. The radio group's checked id flows back to the view model through
 * radioGroupCheckedAttrChanged. The background type decides whether panel or containerLayout is
 * visible and which text the info item shows. Slot 0 observes the material LiveData and slot 1 the
 * view model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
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
import app.program.edit.PagePropertyViewModel;
import com.hikvision.focsign.mobile.BR;
import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.obj.vo.program.MaterialVo;
import com.hikvision.ralrato.widget.SimpleTitleBar;
import com.hikvision.ralrato.widget.TwoTextItemView;

public class BackgroundColorBinding extends RadioSettingsBaseBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Inverse half of the two-way binding on the radio group: when the user checks a button, the
     * group's checked id is written to the view model. With no view model set, the change is
     * dropped.
     */
    public androidx.databinding.InverseBindingListener radioGroupCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            int checkedRadioButtonId = BackgroundColorBinding.this.radioGroup.getCheckedRadioButtonId();
            PagePropertyViewModel viewModel = BackgroundColorBinding.this.viewModel;
            if ((viewModel != null ? 1 : 0) != 0) {
                viewModel.setCheckedColorId(checkedRadioButtonId);
            }
        }
    };
    /**
     * Starts with every bit set. The constructor's invalidateAll() then replaces it with 16, and every mask
     * below includes 16.
     */
    public long dirtyFlags = -1;
    /**
     * Root LinearLayout of the layout, taken from index 0 of the mapped views.
     */
    public final LinearLayout mboundView0;

    static {
        sIncludes = null;
        // Maps ids of views that carry no binding expression to their index in the mapped array, 6
        // to 14. Indices 0 to 5 are views with expressions, which mapBindings finds by their tags
        // instead.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.titleBar, 6);
        sViewsWithIds.put(R.id.backgroundColorWhite, 7);
        sViewsWithIds.put(R.id.backgroundColorBlack, 8);
        sViewsWithIds.put(R.id.backgroundColorBlue, 9);
        sViewsWithIds.put(R.id.backgroundColorGreen, 10);
        sViewsWithIds.put(R.id.backgroundColorYellow, 11);
        sViewsWithIds.put(R.id.backgroundColorRed, 12);
        sViewsWithIds.put(R.id.backgroundColorMore, 13);
        sViewsWithIds.put(R.id.confirm, 14);
    }

    public BackgroundColorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Index 15 is the array size: 0 to 5 for bound views plus 6 to 14 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    // Receives the views mapped once from the layout.
    private BackgroundColorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed to the base class is the number of observable slots this binding uses.
        super(bindingComponent, root, 2, (RadioButton) bindings[8], (RadioButton) bindings[9], (RadioButton) bindings[10], (RadioButton) bindings[13], (RadioGroup) bindings[3], (RadioButton) bindings[12], (RadioButton) bindings[7], (RadioButton) bindings[11], (ImageView) bindings[5], (FrameLayout) bindings[4], (TwoTextItemView) bindings[1], (FrameLayout) bindings[2], (Button) bindings[14], (SimpleTitleBar) bindings[6]);
        // Fails early when no binding component is supplied, because executeBindings casts
        // mBindingComponent to ImageBindingHolder to load the icon.
        ensureBindingComponentIsNotNull(ImageBindings.class);
        // Clears the tags mapBindings used to locate bound views, so they no longer hold layout
        // tag strings.
        this.radioGroup.setTag((Object) null);
        this.iconView.setTag((Object) null);
        this.panel.setTag((Object) null);
        this.infoItem.setTag((Object) null);
        this.containerLayout.setTag((Object) null);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mboundView0 = linearLayout;
        linearLayout.setTag((Object) null);
        // Stores this binding on the root so the data binding library can find it again from the
        // view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets dirtyFlags to 16, so the first pass attaches the listener and fills every view.
        invalidateAll();
    }

    /**
     * Slot 1 is the one onFieldChange(int, Object, int) routes to onChangeViewModelPageInfo.
     */
    @Override
    public void setViewModel(PagePropertyViewModel viewModel) {
        // Moves observation slot 1 to the new view model, so its property notifications reach
        // onChangeViewModelPageInfo.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 is part of masks 0x1a, 0x13 and 0x16, so a new view model refreshes the
            // checked color, the icon and the background-type views, but not the listener, which
            // needs bit 16.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Maps a view-model property id to a dirty bit: _all to 2, sourceType to 4 (background-type
     * views), selectedColorId to 8 (checked radio button). Returning true tells the base class a
     * rebind is needed; any other id is ignored.
     */
    public final boolean onChangeViewModelPageInfo(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == BR.sourceType) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        } else if (fieldId != BR.selectedColorId) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
    }

    /**
     * Only a whole-object change of the material LiveData counts; it sets bit 1, which only mask
     * 0x13 (the icon) tests.
     */
    public final boolean onChangeMaterial(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsCopy;
        // Takes the flags and clears them under the same lock that setters use, so a change
        // arriving during this pass sets fresh bits and schedules another pass instead of being
        // lost.
        synchronized (this) {
            dirtyFlagsCopy = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PagePropertyViewModel viewModel = this.viewModel;
        int viewModelCheckedColorId;
        Result materialVoStateGetValue;
        boolean viewModelIsColor;
        String formValue;
        boolean viewModelIsPicture;
        // 0x1f covers all five bits; when none is set, every local falls to its default and none
        // of the view updates below runs.
        if ((0x1fL & dirtyFlagsCopy) != 0L) {
            // Read when bit 2, 8 or 16 is set; 0 when no view model is bound.
            viewModelCheckedColorId = (dirtyFlagsCopy & 0x1aL) != 0L && viewModel != null ? viewModel.getCheckedColorId() : 0;
            if ((dirtyFlagsCopy & 0x13L) != 0L) {
                LiveData<Result<MaterialVo>> materialVoStateLiveData;
                if (viewModel != null) {
                    materialVoStateLiveData = viewModel.getMaterialState();
                } else {
                    materialVoStateLiveData = null;
                }
                // Re-points slot 0 at the current LiveData; with no view model it is given null,
                // so slot 0 observes nothing.
                updateLiveDataRegistration(0, materialVoStateLiveData);
                if (materialVoStateLiveData != null) {
                    materialVoStateGetValue = materialVoStateLiveData.getValue();
                } else {
                    materialVoStateGetValue = null;
                }
            } else {
                materialVoStateGetValue = null;
            }
            long backgroundTypeDirty = dirtyFlagsCopy & 0x16L;
            if (backgroundTypeDirty != 0L) {
                int viewModelBackgroundType;
                if (viewModel != null) {
                    viewModelBackgroundType = viewModel.getBackgroundType();
                } else {
                    viewModelBackgroundType = 0;
                }
                // Type 0 gives color only, type 1 picture only; any other value, for example 2,
                // leaves both false, so panel and containerLayout are both hidden while the text
                // falls back to kColor.
                viewModelIsColor = true;
                if (viewModelBackgroundType == 1) {
                    viewModelIsPicture = true;
                } else {
                    viewModelIsPicture = false;
                }
                if (viewModelBackgroundType != 0) {
                    viewModelIsColor = false;
                }
                if (backgroundTypeDirty != 0L) {
                    dirtyFlagsCopy |= viewModelIsPicture ? 64L : 32L;
                }
                // The label is looked up through the info item's resources, so it follows the
                // view's configuration.
                formValue = this.infoItem.getResources().getString(viewModelIsPicture ? R.string.kPicture : R.string.kColor);
            } else {
                formValue = null;
                viewModelIsPicture = false;
                viewModelIsColor = false;
            }
        } else {
            materialVoStateGetValue = null;
            formValue = null;
            viewModelIsPicture = false;
            viewModelCheckedColorId = 0;
            viewModelIsColor = false;
        }
        if ((0x1aL & dirtyFlagsCopy) != 0L) {
            // The library adapter calls check only when the id differs from the group's current
            // one, so writing back the id the user just chose does not loop.
            androidx.databinding.adapters.RadioGroupBindingAdapter.setCheckedButton(this.radioGroup, viewModelCheckedColorId);
        }
        if ((0x10L & dirtyFlagsCopy) != 0L) {
            // Attached only on a full pass (bit 16); rebinding after a view-model change keeps the
            // existing listener.
            androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.radioGroup, null, this.radioGroupCheckedAttrChanged);
        }
        // The icon is loaded through the binding component with the current Result, which is null
        // when no view model or LiveData value exists.
        if ((dirtyFlagsCopy & 0x13L) != 0L) {
            ((ImageBindingHolder) this.mBindingComponent).bindings.loadMaterial(this.iconView, materialVoStateGetValue);
        }
        // Panel shows for a picture background, containerLayout for a color one, and the info item
        // names the chosen type.
        if ((dirtyFlagsCopy & 0x16L) != 0L) {
            common.binding.BindingAdapters.setVisible(this.panel, viewModelIsPicture);
            TextItemViewBindings.setText(this.infoItem, formValue);
            common.binding.BindingAdapters.setVisible(this.containerLayout, viewModelIsColor);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including the 16 set by invalidateAll before the first pass.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeMaterial(fieldId);
            case 1:
                return onChangeViewModelPageInfo(fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.hikvision.focsign.mobile.BR.viewModel == variableId) {
            setViewModel((PagePropertyViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
