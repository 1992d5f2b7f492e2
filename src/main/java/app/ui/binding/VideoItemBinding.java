/*
 * Binds one picker item, a NumberImageView with a duration label, to a MaterialItem through
 * Android data binding. The view model's sortIndex and checked properties and its path LiveData
 * set bits in dirtyFlags. executeBindings reads again only the matching values, formats a video
 * duration, and updates the number, mode, check state, image and label. The checked state is
 * two-way: checkedListener copies a user toggle back into the view model. Image loading goes
 * through the binding component, which executeBindings casts to ImageBindingHolder.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.base.ImageBindingHolder;
import app.base.ImageBindings;
import app.base.NumberImageViewBindings;
import app.common.data.Result;
import app.material.picker.MaterialItem;

import com.hikvision.focsign.mobile.BR;
import com.hikvision.ralrato.obj.StaticType;
import com.hikvision.ralrato.obj.dto.material.StaticMaterial;
import com.hikvision.ralrato.widget.NumberImageView;

public class VideoItemBinding extends NumberItemBinding {
    
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Null because every view in this layout is tagged, so mapBindings needs no id map.
     */
    public static final SparseIntArray sViewsWithIds = null;

    public final FrameLayout contentContainer;
    public final TextView name;
    public final NumberImageView number;
    /**
     * Inverse side of the checked binding: after a toggle it reads the view's state and writes it
     * to the view model, unless no view model is set.
     */
    public androidx.databinding.InverseBindingListener checkedListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean viewModelJavaLangObjectNull = number.isChecked();
            MaterialItem viewModel = VideoItemBinding.this.viewModel;

            if ((viewModel) != (null)) {
                viewModel.setChecked(viewModelJavaLangObjectNull);
            }
        }
    };
    
    /**
     * Bits: 0x1 the pathLiveData value, 0x2 a new view model, 0x4 sortIndex, 0x8 checked, 0x10 a
     * full rebind. The field holds -1 until invalidateAll in the constructor runs.
     */
    public long dirtyFlags = -1L;
    
    public VideoItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private VideoItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot count 2: slot 0 is the path LiveData and slot 1 is the view model, matching
        // onFieldChange.
        super(bindingComponent, root, 2, (TextView) bindings[2], (NumberImageView) bindings[1]);
        // Fails at construction when no binding component was supplied, instead of later at the
        // cast in executeBindings.
        this.ensureBindingComponentIsNotNull(ImageBindings.class);
        this.name = nameText;
        this.number = numberImage;
        this.name.setTag(null);
        this.contentContainer = (FrameLayout) bindings[0];
        this.contentContainer.setTag(null);
        this.number.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(MaterialItem viewModel) {
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x2 is in every read mask (0x1a, 0x13, 0x16, 0x12), so a new item refreshes every
            // view but does not repeat the one-time listener setup under 0x10.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 : {
                LiveData pathLiveData = (LiveData) object;
                return onChangePathLiveData(fieldId);
            }
            case 1 : {
                MaterialItem viewModel = (MaterialItem) object;
                return onChangeViewModel(fieldId);
            }
        }
        return false;
    }
    public final boolean onChangeViewModel(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.sortIndex) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.checked) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePathLiveData(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so a change during the pass sets fresh bits for the next
        // pass rather than being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelGroupId2 = 0;
        boolean viewModelChecked1 = false;
        int viewModelPosition5 = 0;
        boolean viewModelMaterialStaticMaterialGetStaticTypeStatic_TypeVideoViewModelMaterialStaticMaterialGetStaticTypeStatic_TypeVideo6 = false;
        Result viewModelPathLiveData3 = null;
        MaterialItem viewModel = this.viewModel;
        int viewModelIconRes = 0;
        java.lang.String duration = null;
        LiveData<Result<String>> viewModelPathLiveData = null;

        // Example: a checked notification leaves 0x8 in the copy. Only 0x8 & 0x1a is nonzero, so
        // the pass reads getChecked and calls setChecked, and nothing else.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.checked
                        viewModelChecked1 = viewModel.getChecked();
                    }
            }
            if ((dirtyFlags & 0x13L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.iconRes
                        viewModelIconRes = viewModel.getIconRes();
                        // read viewModel.pathLiveData
                        viewModelPathLiveData = viewModel.getPathLiveData();
                    }
                    // Registering on every pass follows the current item's LiveData; null removes
                    // the earlier observer.
                    updateLiveDataRegistration(0, viewModelPathLiveData);

                if (viewModelPathLiveData != null) {
                        // read viewModel.pathLiveData.getValue()
                        viewModelPathLiveData3 = viewModelPathLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.position
                        viewModelPosition5 = viewModel.getPosition();
                    }
            }
            // This block also requires a view model; without one the label stays hidden with null
            // text and the mode is 0.
            if ((dirtyFlags & 0x12L) != 0 && viewModel != null) {

                    // read viewModel.groupId
                    viewModelGroupId2 = viewModel.getGroupId();
                    StaticMaterial staticMaterial = viewModel.getMaterial().getStaticMaterial();
                    // The label is visible only for a static material of type Video; a missing
                    // static material counts as not a video.
                    viewModelMaterialStaticMaterialGetStaticTypeStatic_TypeVideoViewModelMaterialStaticMaterialGetStaticTypeStatic_TypeVideo6 = (staticMaterial != null ? staticMaterial.getStaticType() : null) == StaticType.Video;
                    StaticMaterial durationMaterial = viewModel.getMaterial().getStaticMaterial();
                    int durationSeconds;
                    if (durationMaterial != null) {
                        durationSeconds = durationMaterial.getDuration();
                    }
                    else {
                        durationSeconds = 0;
                    }
                    duration = "";
                    // Zero, which includes a missing static material, leaves an empty string. For
                    // example, 3725 seconds gives hours 1, remainder 125, minutes 2 and seconds 5,
                    // so 1:02:05; 65 seconds gives 1:05.
                    if (durationSeconds != 0) {
                        int hours = durationSeconds / 3600;
                        int remainder = durationSeconds % 3600;
                        int minutes = remainder / 60;
                        int seconds = remainder % 60;
                        // h:mm:ss when there are hours, m:ss otherwise
                        duration = hours != 0
                                ? hours + ":" + (minutes < 10 ? "0" : "") + minutes + ":" + (seconds < 10 ? "0" : "") + seconds
                                : minutes + ":" + (seconds < 10 ? "0" : "") + seconds;
                    }
            }
        }

        // The name view shows the formatted duration, and groupId selects the number view's mode.
        if ((dirtyFlags & 0x12L) != 0) {

            common.binding.BindingAdapters.setVisible(this.name, viewModelMaterialStaticMaterialGetStaticTypeStatic_TypeVideoViewModelMaterialStaticMaterialGetStaticTypeStatic_TypeVideo6);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, duration);
            this.number.setMode(viewModelGroupId2);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            this.number.setNumber(viewModelPosition5);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            NumberImageViewBindings.setChecked(this.number, viewModelChecked1);
        }
        // Passes the current path result (null when there is no LiveData or value) together with
        // the icon resource.
        if ((dirtyFlags & 0x13L) != 0) {

            ((ImageBindingHolder) this.mBindingComponent).bindings.loadImage(this.number, viewModelPathLiveData3, viewModelIconRes, null);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Full rebinds only; the null argument installs no plain change listener, only the
            // inverse one.
            NumberImageViewBindings.setOnCheckedChanged(this.number, null, this.checkedListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted; any other id returns false.
        boolean variableSet = true;
        if (com.hikvision.focsign.mobile.BR.viewModel == variableId) {
            setViewModel((MaterialItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
