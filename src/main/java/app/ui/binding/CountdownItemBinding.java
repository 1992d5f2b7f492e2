/*
 * Binds a LocalMaterialItem to a tile made of a numbered, checkable image and a duration label.
 * setViewModel registers the item as observed slot 0, so its property notifications come back
 * through onFieldChange and onChangeViewModel as dirty bits. executeBindings then refreshes only
 * the views those bits affect. The checked state also flows back: checkedListener copies the
 * image's state into the item after the user toggles it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.base.NumberImageViewBindings;
import app.material.picker.LocalMaterialItem;
import app.file.factory.MediaType;

import com.hikvision.focsign.mobile.BR;
import com.hikvision.ralrato.widget.NumberImageView;

public class CountdownItemBinding extends ImageNumberBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray viewsWithIds = null;
    /**
     * Attached during a full bind; it reads the image's checked state and writes it to the current
     * item, doing nothing while no item is set.
     */
    public androidx.databinding.InverseBindingListener checkedListener;
    /**
     * Bits: 0x1 item replaced or all its properties changed, 0x2 checked, 0x4 sortIndex, 0x8 full
     * rebind from invalidateAll.
     */
    public long dirtyFlags;
    public final FrameLayout container;

    public CountdownItemBinding(androidx.databinding.DataBindingComponent _bindingComponent, View root) {
        this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 3, sIncludes, viewsWithIds));
    }

    private CountdownItemBinding(androidx.databinding.DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        super(_bindingComponent, root, 1, (TextView) bindings[2], (NumberImageView) bindings[1]);
        this.checkedListener = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                boolean tmp = CountdownItemBinding.this.countImage.isChecked();
                LocalMaterialItem viewModel = CountdownItemBinding.this.viewModel;
                if (viewModel != null) {
                    viewModel.setChecked(tmp);
                }

            }
        };
        this.dirtyFlags = -1L;
        this.titleText.setTag(null);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.countImage.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                LocalMaterialItem viewModel = (LocalMaterialItem) object;
                // Slot 0 is the only registered observable, so every other slot falls through to
                // false.
                return this.onChangeViewModel(fieldId);
        }
        return false;
    }

    /**
     * Returns true when the property maps to a dirty bit, telling the caller a rebind is needed;
     * unknown properties return false and leave the views alone.
     */
    public final boolean onChangeViewModel(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == BR.checked) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == BR.sortIndex) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        boolean viewModelChecked = false;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelMaterialTypeEnumMediaTypeVideoBoolean5 = false;
        MediaType viewModelMaterialType1 = null;
        LocalMaterialItem viewModel = this.viewModel;
        String viewModelDurationText = null;
        int viewModelMode = 0;
        int viewModelSortIndex = 0;

        // Mask 0xb (bits 0x1, 0x2 or 0x8) refreshes the checked state, 0x9 the type, duration
        // label and mode, and 0xd the number shown on the image.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xbL) != 0) {
                if (viewModel != null) {
                    // read LocalMaterialItem.checked
                    viewModelChecked = viewModel.getChecked();
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (viewModel != null) {
                    // read LocalMaterialItem.materialType
                    viewModelMaterialType1 = viewModel.getMaterialType();
                    // read LocalMaterialItem.duration
                    int viewModelDuration = viewModel.getDuration();
                    // A zero duration gives an empty label rather than 0:00.
                    if (viewModelDuration == 0) {
                        viewModelDurationText = "";
                    } else {
                        // seconds shown as h:mm:ss, or as m:ss below one hour
                        int hours = viewModelDuration / 3600;
                        // Example: 3725 seconds gives hours 1, rest 125, minutes 2 and seconds 5,
                        // so the label reads 1:02:05; 125 seconds alone reads 2:05.
                        int rest = viewModelDuration % 3600;
                        int minutes = rest / 60;
                        int seconds = rest % 60;
                        if (hours != 0) {
                            viewModelDurationText = hours + ":" + (minutes < 10 ? "0" : "") + minutes + ":" + (seconds >= 10 ? "" : "0") + seconds;
                        } else {
                            viewModelDurationText = minutes + ":" + (seconds >= 10 ? "" : "0") + seconds;
                        }
                    }
                    // read LocalMaterialItem.mode
                    viewModelMode = viewModel.getSortIndex();
                }
                // A null item or type compares unequal to Video, so the label is hidden for
                // non-video items and while no item is set.
                viewModelMaterialTypeEnumMediaTypeVideoBoolean5 = (viewModelMaterialType1) == (MediaType.Video);
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read LocalMaterialItem.sortIndex
                    viewModelSortIndex = viewModel.getPosition();
                }
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            common.binding.BindingAdapters.setVisible(this.titleText, viewModelMaterialTypeEnumMediaTypeVideoBoolean5);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelDurationText);
            this.countImage.setMode(viewModelMode);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            NumberImageViewBindings.setChecked(this.countImage, viewModelChecked);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.countImage.setNumber(viewModelSortIndex);
        }
        // Only the full-rebind bit installs the listener, so it is attached on the first bind and
        // again only after invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {
            NumberImageViewBindings.setOnCheckedChanged(this.countImage, null, this.checkedListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with just the full-rebind bit; because every mask in
            // executeBindings includes 0x8, this still refreshes every view.
            this.dirtyFlags = 0x8L;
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
    public void setViewModel(LocalMaterialItem viewModel) {
        // Moves the slot-0 observation from the old item to the new one before storing it, so
        // later property changes of the new item reach onFieldChange.
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns true only for the viewModel variable; any other id is rejected and nothing
        // changes.
        if (com.hikvision.focsign.mobile.BR.viewModel == variableId) {
            setViewModel((LocalMaterialItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
