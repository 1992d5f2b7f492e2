/*
 * Binds a ProgramItemModel to one list cell: a NumberImageView showing a thumbnail, a number and a
 * check state, plus a name label. Property and LiveData notifications set bits in mDirtyFlags, and
 * executeBindings reads only the model values behind the bits it takes. The check state is
 * two-way: the model's checked field is pushed into the image, and checkedChangeCallback writes
 * the view's state back with setChecked. The thumbnail LiveData is observed under local id 0, so
 * each new value reloads the image.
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
import app.schedule.loop.selection.ProgramItemModel;

import com.hikvision.focsign.mobile.BR;
import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.widget.NumberImageView;

import androidx.databinding.DataBindingComponent;

/**
 * Dirty bits: 1 = thumbnail LiveData, 2 = view model, 4/8 = model properties 21/69, 16 = full
 * rebind from invalidateAll().
 */
public class NumberItemBinding2 extends BaseNumberBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // There are no id-only views: the three slots counted in mapBindings are the root frame,
        // the image and the label.
        sViewsWithIds = null;
    }

    public androidx.databinding.InverseBindingListener checkedChangeCallback;
    public long mDirtyFlags;
    public final FrameLayout mboundView0;

    public NumberItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    // The views found in the layout are handed on to the base binding.
    private NumberItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observable slots: 0 for the thumbnail LiveData and 1 for the model.
        super(bindingComponent, root, 2, (NumberImageView) bindings[1], (TextView) bindings[2]);
        this.checkedChangeCallback = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // Reads the view's new state and stores it in the model; with no model set, the
                // toggle is not recorded.
                final boolean checked = NumberItemBinding2.this.numberImage.isChecked();
                final ProgramItemModel viewModel = NumberItemBinding2.this.viewModel;
                if (viewModel != null) {
                    viewModel.setChecked(checked);
                }
            }
        };
        this.mDirtyFlags = -1L;
        this.ensureBindingComponentIsNotNull(ImageBindings.class);
        this.numberImage.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.label.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void setViewModel(ProgramItemModel viewModel) {
        // Local id 1 sends the model's property callbacks to onChangeNumberModel and unhooks any
        // earlier model.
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
                return this.onChangeNumberModel(fieldId);
        }
        return false;
    }

    public final boolean onChangeNumberModel(int fieldId) {
        // _all sets bit 2, which every model-dependent mask includes. sortIndex and checked set
        // their own bits, so only the number or the check mark is refreshed.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        if (fieldId == BR.sortIndex) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        if (fieldId == BR.checked) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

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
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ProgramItemModel numberModel = this.viewModel;
        boolean checked = false;
        int sortOrder = 0;
        String programName = null;
        int sortIndex = 0;
        Result<String> value = null;
        if ((0x1FL & mDirtyFlags) != 0x0L) {
            if ((mDirtyFlags & 0x1AL) != 0x0L) {
                // Mask 0x1A covers the full rebind, the model or checked; a null model shows the
                // item unchecked.
                checked = (numberModel != null && numberModel.checked);
            }
            // sortOrder and the name have no property bit of their own. They refresh only when the
            // model is replaced, notifies _all, or a full rebind runs.
            if ((mDirtyFlags & 0x12L) != 0x0L && numberModel != null) {
                sortOrder = numberModel.sortOrder;
                programName = numberModel.getProgramName();
            }
            // Re-registered with each model change so the old thumbnail LiveData stops triggering
            // rebinds. No LiveData, or no value yet, passes null to loadImage.
            if ((mDirtyFlags & 0x13L) != 0x0L) {
                LiveData<Result<String>> liveData = null;
                if (numberModel != null) {
                    liveData = numberModel.getThumbnail();
                }
                this.updateLiveDataRegistration(0, liveData);
                if (liveData != null) {
                    value = liveData.getValue();
                }
            }
            // 0x16 covers the full rebind, the model or sortIndex; a null model shows number 0.
            if ((mDirtyFlags & 0x16L) != 0x0L && numberModel != null) {
                sortIndex = numberModel.sortIndex;
            }
        }
        if ((mDirtyFlags & 0x12L) != 0x0L) {
            this.numberImage.setMode(sortOrder);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, programName);
        }
        if ((mDirtyFlags & 0x16L) != 0x0L) {
            this.numberImage.setNumber(sortIndex);
        }
        if ((mDirtyFlags & 0x1AL) != 0x0L) {
            NumberImageViewBindings.setChecked(this.numberImage, checked);
        }
        // images_default is handed to loadImage together with the thumbnail result.
        if ((mDirtyFlags & 0x13L) != 0x0L) {
            ((ImageBindingHolder) this.mBindingComponent).bindings.loadImage(this.numberImage, value, ViewDataBinding.getDrawableFromResource(this.numberImage, R.drawable.images_default), null);
        }
        // The inverse listener is attached only on a full rebind, since the callback object never
        // changes.
        if ((mDirtyFlags & 0x10L) != 0x0L) {
            NumberImageViewBindings.setOnCheckedChanged(this.numberImage, null, this.checkedChangeCallback);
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
            // 16 is contained in every mask, so the first pass after this writes all views and
            // attaches the listener.
            this.mDirtyFlags = 16L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.hikvision.focsign.mobile.BR.viewModel == variableId) {
            setViewModel((ProgramItemModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
