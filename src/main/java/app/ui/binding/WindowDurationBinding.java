/*
 * Binding for a media-settings panel driven by a MediaSettingViewModel, with an audio switch, a
 * mode row, a duration row, a confirm button and a video list. setModel and onFieldChange mark
 * changed model properties as bits in dirtyFlags. executeBindings reads and clears them,
 * recomputes only the values those bits affect and writes them into the views. The confirm button
 * is enabled only when the model's video program has at least one material.
 */
package app.ui.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hikvision.focsign.mobile.BR;
import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.obj.dto.window.DurationType;
import com.hikvision.ralrato.obj.vo.program.MaterialVo;
import com.hikvision.ralrato.obj.vo.program.VideosProgramVo;
import com.hikvision.ralrato.widget.StaticSwitch;
import com.hikvision.ralrato.widget.TwoTextItemView;

import java.util.List;

import app.base.TextItemViewBindings;
import app.popup.TimeRange2;
import app.inject.services.playback.MediaSettingViewModel;
import app.util.ViewUtils;

public class WindowDurationBinding extends VideoProgramSettingBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds;
    public final LinearLayout container;
    /**
     * Pending-work bits, guarded by synchronized(this): 1 model replaced or whole model changed, 2
     * audioOn, 4 durationType, 8 region, 16 full rebind.
     */
    public long dirtyFlags;

    public WindowDurationBinding(androidx.databinding.DataBindingComponent component, View root) {
        // mapBindings collects the layout's 7 views. windowMaterial and videoList are found by id,
        // the rest by binding tags.
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, includes, viewsWithIds));
    }

    // The views are mapped before the super call, which needs them
    private WindowDurationBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // One observable slot, for the model. The array indices pick each view for the superclass
        // fields.
        super(component, root, 1, (Button) bindings[4], (TwoTextItemView) bindings[3],
                (TwoTextItemView) bindings[2], (RecyclerView) bindings[6], (StaticSwitch) bindings[1],
                (TextView) bindings[5]);
        this.dirtyFlags = -1L;
        this.confirmButton.setTag(null);
        this.modeItem.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.intervalItem.setTag(null);
        this.enableSwitch.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    /**
     * Registers the model at slot 0 so its property changes reach onChangeViewModel, marks bit 1
     * and schedules a rebind.
     */
    @Override
    public void setModel(MediaSettingViewModel model) {
        this.updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * _all maps to bit 1, audioOn to 2, durationType to 4 and region to 8. Any other id returns
     * false, so no rebind is requested.
     */
    public final boolean onChangeViewModel(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        } else if (fieldId == BR.audioOn) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        } else if (fieldId == BR.durationType) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
                return true;
            }
        } else if (fieldId == BR.region) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirty;
        // Bits are copied and cleared under the lock, so changes made during binding go to the
        // next pass.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        MediaSettingViewModel model = this.model;
        boolean audioOn = false;
        String durationText = null;
        boolean custom = false;
        String modeText = null;
        VideosProgramVo videoProgram = null;
        TimeRange2 region = null;
        List<MaterialVo> materials = null;
        boolean hasMaterials = false;
        // Each mask joins the model bit 1 and the full-rebind bit 16 with one property bit: 21
        // adds durationType, 19 adds audioOn, 25 adds region, and 17 is model-only. For example, a
        // region notification gives dirty 8, so only the 25 block runs and only the duration text
        // is rebuilt.
        if ((31L & dirty) != 0L) {
            if ((dirty & 21L) != 0L) {
                DurationType durationType = null;
                if (model != null) {
                    durationType = model.getDurationType();
                }

                // Any type other than SelfDefine counts as not custom, including null when there
                // is no model.
                custom = durationType == DurationType.SelfDefine;
                if ((dirty & 21L) != 0L) {
                    if (custom) {
                        dirty |= 64L;
                    } else {
                        dirty |= 32L;
                    }
                }

                // The mode label goes to intervalItem: kCustom when custom, kMaterialTime
                // otherwise.
                Resources resources = this.intervalItem.getResources();
                int stringRes;
                if (custom) {
                    stringRes = R.string.kCustom;
                } else {
                    stringRes = R.string.kMaterialTime;
                }

                modeText = resources.getString(stringRes);
            }

            if ((19L & dirty) != 0L && model != null) {
                audioOn = model.isAudioOn();
            }

            if ((dirty & 25L) != 0L) {
                if (model != null) {
                    region = model.getRegion();
                }

                // The region's seconds become a string, or "0" with no region, and are passed to
                // ViewUtils.prefixString with "s". For example, a 30-second region hands it "30"
                // and "s".
                durationText = ViewUtils.prefixString(String.valueOf(region != null ? region.toSeconds() : 0), "s");
            }

            if ((dirty & 17L) != 0L) {
                if (model != null) {
                    videoProgram = model.getVideoProgram();
                }

                if (videoProgram != null) {
                    materials = videoProgram.getMaterialList();
                }

                int size;
                if (materials != null) {
                    size = materials.size();
                } else {
                    size = 0;
                }

                // hasMaterials is true only for a non-empty list. No model, no program or no list
                // all count as empty.
                if (size != 0) {
                    hasMaterials = true;
                }
            }
        }

        // The material list is read only under bit 16 or bit 1, so a change inside the list
        // reaches the button only after a full rebind or a whole-model notification.
        if ((dirty & 17L) != 0L) {
            this.confirmButton.setEnabled(hasMaterials);
        }

        if ((21L & dirty) != 0L) {
            // modeItem is shown only in custom mode, and it carries the duration text set below.
            common.binding.BindingAdapters.setVisible(this.modeItem, custom);
            TextItemViewBindings.setText(this.intervalItem, modeText);
        }

        if ((25L & dirty) != 0L) {
            TextItemViewBindings.setText(this.modeItem, durationText);
        }

        if ((dirty & 19L) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.enableSwitch, audioOn);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * Sets bit 16 alone. Every mask includes 16, so a full rebind reruns every block.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16L;
        }

        this.requestRebind();
    }

    /**
     * Slot 0 is the only observable slot, and any other slot reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModel(fieldId);
            default:
                return false;
        }
    }

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.windowMaterial, 5);
        viewsWithIds.put(R.id.videoList, 6);
    }

    /**
     * Accepts only the viewModel variable, as a MediaSettingViewModel. Other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setModel((MediaSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
