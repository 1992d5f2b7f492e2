/*
 * Binds a picture-program settings layout to a PictureProgramSettingViewModel, covering the
 * play-time text, the switch-effect text and whether the confirm button is enabled. setViewModel
 * and change notifications from the observed model set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the binding's lock and updates only the
 * views whose bits are set. The constructor calls invalidateAll, so the first pass fills every
 * bound view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hikvision.focsign.mobile.BR;
import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.obj.dto.window.PlayItemSwitchEffect;
import com.hikvision.ralrato.obj.vo.program.MaterialVo;
import com.hikvision.ralrato.obj.vo.program.PicturesProgramVo;
import com.hikvision.ralrato.widget.TwoTextItemView;

import app.base.TextItemViewBindings;
import app.inject.services.playback.PictureProgramSettingViewModel;
import app.popup.TimeRange2;
import app.util.ViewUtils;

import java.util.List;

public class PicturesProgramBinding extends PictureProgramSettingFragmentBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slots 4, 5 and 6 of the bindings array. Slots 0 to 3 are the tagged views
     * that carry bindings, which is why the constructor clears their tags.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.windowMaterial, 4);
        sViewsWithIds.put(R.id.pictureList, 5);
        sViewsWithIds.put(R.id.playType, 6);
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll() call replaces this with the full-rebind bit
     * alone.
     */
    public long mDirtyFlags = -1L;

    public final LinearLayout rootLayout;

    public PicturesProgramBinding(androidx.databinding.DataBindingComponent $component, View $root) {
        // The count of 7 covers slots 0 to 6.
        this($component, $root, ViewDataBinding.mapBindings($component, $root, 7, sIncludes, sViewsWithIds));
    }

    private PicturesProgramBinding(androidx.databinding.DataBindingComponent $component, View $root, Object[] bindings) {
        // A local field count of 1 matches the single observed object, the view model at local
        // field 0. The slot order here must match the parameter order of the parent constructor.
        super($component, $root, 1,
             (Button) bindings[3], (RecyclerView) bindings[5], (TwoTextItemView) bindings[1], (TwoTextItemView) bindings[6], (TwoTextItemView) bindings[2], (TextView) bindings[4]);
        this.confirmButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstItem.setTag(null);
        this.secondItem.setTag(null);
        // Tags the root with this binding so that a later lookup of the root view returns this
        // instance.
        $root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Replaces the all-ones starting value with 0x8, so the first executeBindings recomputes
        // every view.
        invalidateAll();
    }


    @Override
    public void setViewModel(PictureProgramSettingViewModel viewModel) {
        // Observes the new model as local field 0, so its property notifications arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 makes executeBindings re-read every value that depends on the model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Schedules executeBindings rather than running it at once.
        super.requestRebind();
    }

    // fieldId 0 means every property of the view model changed
    public final boolean onChangeViewModel(int fieldId) {
        // Maps field ids to dirty bits: the whole-object id sets 0x1, playTime sets 0x2 and
        // switchEffect sets 0x4. Any other id returns false, which tells the caller that no rebind
        // is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        if (fieldId == BR.playTime) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        if (fieldId == BR.switchEffect) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking the bits and zeroing them under the same lock means a change that arrives
            // during this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PictureProgramSettingViewModel viewModel = this.mViewModel;
        boolean viewModelPictureMaterialListNotEmpty = false;
        List<MaterialVo> viewModelPictureMaterialList = null;
        String viewModelPlayTimeText;
        String viewModelSwitchEffectText;

        // 0xf is the union of all four bits, so this block is skipped when nothing is dirty.
        if ((dirtyFlags & 0xfL) != 0L) {
            // 0xb is 0x8, 0x2 and 0x1 combined, so the play-time text is rebuilt on a full rebind,
            // a new model or a playTime change. A null play time is passed to prefixString as "0".
            if ((dirtyFlags & 0xbL) != 0L) {
                TimeRange2 viewModelPlayTime;
                if (viewModel != null) {
                    // read viewModel.playTime
                    viewModelPlayTime = viewModel.getPlayTime();
                } else {
                    viewModelPlayTime = null;
                }
                viewModelPlayTimeText = ViewUtils.prefixString(String.valueOf(viewModelPlayTime != null ? viewModelPlayTime.toSeconds() : 0), "s");
            } else {
                viewModelPlayTimeText = null;
            }
            // 0xd is 0x8, 0x4 and 0x1 combined, so a playTime change alone does not re-read the
            // switch effect.
            if ((dirtyFlags & 0xdL) != 0L) {
                // read viewModel.switchEffect
                PlayItemSwitchEffect viewModelSwitchEffect = viewModel != null ? viewModel.getSwitchEffect() : null;
                if (viewModel != null) {
                    // getEffectName may receive null when the model has no switch effect.
                    viewModelSwitchEffectText = viewModel.getEffectName(viewModelSwitchEffect);
                } else {
                    viewModelSwitchEffectText = null;
                }
            } else {
                viewModelSwitchEffectText = null;
            }
            // 0x9 is 0x8 and 0x1 combined. No bit tracks the picture itself, so the material list
            // is re-checked only when the model is replaced or on a full rebind.
            if ((dirtyFlags & 0x9L) != 0L) {
                PicturesProgramVo viewModelPicture;
                if (viewModel != null) {
                    // read viewModel.picture
                    viewModelPicture = viewModel.getPicture();
                } else {
                    viewModelPicture = null;
                }
                if (viewModelPicture != null) {
                    viewModelPictureMaterialList = viewModelPicture.getMaterialList();
                }
                // A null picture, a null list or a list of size 0 all leave the flag false; a list
                // of 2 materials makes it true.
                if ((viewModelPictureMaterialList != null ? viewModelPictureMaterialList.size() : 0) != 0) {
                    viewModelPictureMaterialListNotEmpty = true;
                }
            }
        } else {
            viewModelPlayTimeText = null;
            viewModelSwitchEffectText = null;
        }
        if ((dirtyFlags & 0x9L) != 0L) {
            // The confirm button is enabled only when at least one material exists.
            this.confirmButton.setEnabled(viewModelPictureMaterialListNotEmpty);
        }
        if ((dirtyFlags & 0xbL) != 0L) {
            TextItemViewBindings.setText(this.firstItem, viewModelPlayTimeText);
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            TextItemViewBindings.setText(this.secondItem, viewModelSwitchEffectText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit awaits executeBindings, including the 0x8 set by the constructor.
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // flag 0x8 forces a full rebind
            mDirtyFlags = 0x8L;
        }
        // Without this call the 0x8 bit would wait until some other change requested a rebind.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model, is registered, so any other id is ignored.
        if (localFieldId != 0) {
            return false;
        }
        PictureProgramSettingViewModel changedViewModel = (PictureProgramSettingViewModel) object;
        return onChangeViewModel(fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for any variable id other than viewModel, so the caller knows the value
        // was not applied.
        if (com.hikvision.focsign.mobile.BR.viewModel == variableId) {
            setViewModel((PictureProgramSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
