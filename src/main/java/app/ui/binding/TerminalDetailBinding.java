/*
 * Keeps the direct-connect terminal detail screen in step with a DirectConnectTerminalViewModel.
 * Changes arrive through onFieldChange, setModel or invalidateAll, and each of these ORs or sets
 * bits in mDirtyFlags. executeBindings later takes and clears those bits under the object lock,
 * reads only the model values whose bits are set, and pushes them into the matching views. Button
 * clicks and the pull-to-refresh gesture come back through onItemClick and onRefresh with a small
 * integer index, which picks the view-model request to send. Bit 0x100000 means a full rebind and
 * is part of every mask, so invalidateAll refreshes every view and attaches the listeners.
 */
package app.ui.binding;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.ImageBindingHolder;
import app.base.ImageBindings;
import app.base.TextItemViewBindings;
import app.common.data.NetworkStatus;
import app.common.data.Resource;
import app.common.data.Result;
import app.terminal.directconnect.DirectConnectTerminalViewModel;
import app.ui.listeners.ItemClickListener;
import app.ui.listeners.RefreshListener;

import com.hikvision.focsign.mobile.BR;
import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.obj.OperateType;
import com.hikvision.ralrato.obj.dto.terminal.OutputMode;
import com.hikvision.ralrato.obj.dto.terminal.ScreenOrientation;
import com.hikvision.ralrato.obj.dto.terminal.TerminalState;
import com.hikvision.ralrato.obj.dto.terminal.TimeZoneConfig;

public class TerminalDetailBinding extends TerminalDetailBaseBinding implements ItemClickListener.ItemClickCallback, RefreshListener.RefreshCallback {

    /**
     * No included layouts, so mapBindings is given null for them.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the layout ids of views that carry no bound expressions to their slots 25 to 31 in the
     * bindings array, so mapBindings can find them and pass them on to the base constructor.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home, 25);
        sViewsWithIds.put(R.id.searchTerminal, 26);
        sViewsWithIds.put(R.id.scan, 27);
        sViewsWithIds.put(R.id.deviceItem, 28);
        sViewsWithIds.put(R.id.divider, 29);
        sViewsWithIds.put(R.id.moreClick, 30);
        sViewsWithIds.put(R.id.logExportButton, 31);
    }

    /**
     * Callback objects built once in the constructor, each carrying the index that onRefresh or
     * onItemClick receives: refresh 1, power 2, reboot 3, play 4, stop 5, stop-character 6, clear
     * 7, reset 8.
     */
    public final SwipeRefreshLayout.OnRefreshListener mRefreshCallback1;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback4;
    public final View.OnClickListener mCallback5;
    public final View.OnClickListener mCallback6;
    public final View.OnClickListener mCallback7;
    public final View.OnClickListener mCallback8;
    public final LinearLayout containerLayout;
    public final SwipeRefreshLayout refreshLayout;
    /**
     * Pending-change bits: 0x1 and 0x2 for the two observed LiveData values, 0x4 for the model
     * object, 0x8 to 0x80000 for single model properties (see onChangeViewModel), and 0x100000 for
     * a full rebind. Outside the constructor it is updated under synchronized (this), so a pass in
     * executeBindings and an incoming change cannot lose each other's bits.
     */
    public long mDirtyFlags;

    public TerminalDetailBinding(DataBindingComponent bindingComponent, View view) {
        // Asks mapBindings for 32 slots, one for each index 0 to 31 used in the private
        // constructor and in sViewsWithIds.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 32, sIncludes, sViewsWithIds));
    }

    private TerminalDetailBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 3 is the number of observed fields, matching indices 0 to 2 in onFieldChange.
        super(bindingComponent, view, 3
                , (com.hikvision.ralrato.widget.TwoTextItemView) bindings[22]
                , (com.hikvision.ralrato.widget.TwoTextItemView) bindings[19]
                , (android.widget.TextView) bindings[12]
                , (com.hikvision.ralrato.widget.TwoTextItemView) bindings[15]
                , (com.hikvision.ralrato.widget.TwoTextItemView) bindings[18]
                , (ConstraintLayout) bindings[28]
                , (android.widget.TextView) bindings[4]
                , (android.view.View) bindings[29]
                , (android.widget.ImageView) bindings[25]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[31]
                , (android.widget.ImageView) bindings[30]
                , (android.widget.TextView) bindings[7]
                , (com.hikvision.ralrato.widget.TwoTextItemView) bindings[21]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[27]
                , (com.hikvision.ralrato.widget.TwoTextItemView) bindings[20]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[11]
                , (com.hikvision.ralrato.widget.StaticSwitch) bindings[14]
                , (com.hikvision.ralrato.widget.BottomTabBar) bindings[24]
                , (android.widget.TextView) bindings[3]
                , (com.hikvision.ralrato.widget.TwoTextItemView) bindings[23]
                , (com.hikvision.ralrato.widget.TwoTextItemView) bindings[16]
                , (com.hikvision.ralrato.widget.StaticSwitch) bindings[17]
        );
        // Fails early if the binding component cannot supply ImageBindings, which executeBindings
        // later reads through an ImageBindingHolder cast to load the preview image.
        this.ensureBindingComponentIsNotNull(ImageBindings.class);
        this.mDirtyFlags = -1L;
        this.resolutionItem.setTag(null);
        this.brightnessItem.setTag(null);
        this.clearButton.setTag(null);
        this.switchSpanItem.setTag(null);
        this.volumeSpanItem.setTag(null);
        this.addressText.setTag(null);
        this.previewImage.setTag(null);
        this.stopButton.setTag(null);
        this.operationText.setTag(null);
        this.containerLayout = (android.widget.LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.refreshLayout = (SwipeRefreshLayout) bindings[1];
        this.refreshLayout.setTag(null);
        this.powerButton.setTag(null);
        this.outputItem.setTag(null);
        this.playButton.setTag(null);
        this.playInfoText.setTag(null);
        this.rebootButton.setTag(null);
        this.resetButton.setTag(null);
        this.orientationItem.setTag(null);
        this.stopCharButton.setTag(null);
        this.switchEnabledSwitch.setTag(null);
        this.directConnectItem.setTag(null);
        this.serialNoText.setTag(null);
        this.timeZoneItem.setTag(null);
        this.volumeItem.setTag(null);
        this.volumeSwitch.setTag(null);
        // Stores this binding on the root view under the library's dataBinding id, so it can be
        // found again from the view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The callbacks are created before invalidateAll, so the first pass of executeBindings,
        // driven by bit 0x100000, can attach them to the buttons and the refresh layout.
        this.mCallback2 = new ItemClickListener(this, 2);
        this.mRefreshCallback1 = new RefreshListener(this, 1);
        this.mCallback8 = new ItemClickListener(this, 8);
        this.mCallback7 = new ItemClickListener(this, 7);
        this.mCallback6 = new ItemClickListener(this, 6);
        this.mCallback5 = new ItemClickListener(this, 5);
        this.mCallback4 = new ItemClickListener(this, 4);
        this.mCallback3 = new ItemClickListener(this, 3);
        // Replaces the -1 set above with just the full-rebind bit and schedules the first pass.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any change bit is still waiting for executeBindings.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x100000 on its own already selects every branch in
            // executeBindings, so earlier bits would add nothing.
            this.mDirtyFlags = 1048576L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object value, int fieldId) {
        // index is the slot used when the field was registered: 0 is playInfo2 and 1 is
        // terminalState (both through updateLiveDataRegistration in executeBindings), and 2 is the
        // model (updateRegistration in setModel). Returning true tells the caller a rebind is
        // needed.
        switch (index) {
            case 0:
                return onChangeStringLiveData(fieldId);
            case 1:
                return onChangeStateLiveData(fieldId);
            case 2:
                return onChangeViewModel(fieldId);
        }
        return false;
    }

    /**
     * Turns a property-change notification from the view model into one dirty bit. BR._all marks
     * the whole model with 0x4, and every other known property gets its own bit, which
     * executeBindings tests together with 0x4 and 0x100000. For example, a brightness change sets
     * 0x4000, and of the compute steps only the 0x104004 brightness block reruns. Unknown ids
     * return false and set nothing.
     */
    public final boolean onChangeViewModel(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.serialNo) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.address) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BR.playOperation) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == BR.insertOperation) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == BR.powerOperation) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == BR.switchEnabled) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == BR.hasSwitchPlan) {
            synchronized (this) {
                this.mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == BR.volume) {
            synchronized (this) {
                this.mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == BR.volumeEnabled) {
            synchronized (this) {
                this.mDirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == BR.hasVolumePlan) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == BR.powerOn) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2000L;
            }
            return true;
        } else if (fieldId == BR.brightness) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4000L;
            }
            return true;
        } else if (fieldId == BR.screenOrientation) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8000L;
            }
            return true;
        } else if (fieldId == BR.outputMode) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10000L;
            }
            return true;
        } else if (fieldId == BR.supportResolution) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20000L;
            }
            return true;
        } else if (fieldId == BR.resolution) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40000L;
            }
            return true;
        } else if (fieldId == BR.timeZoneConfig) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * A LiveData reports only BR._all, so any new playInfo2 value sets 0x1.
     */
    public final boolean onChangeStringLiveData(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same as above for terminalState, using bit 0x2.
     */
    public final boolean onChangeStateLiveData(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags in one locked step. A change that arrives during the pass
        // sets fresh bits for the next pass instead of being wiped out by this one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Each model read below is guarded against a null model and falls back to null, false or
        // 0, so with no model the views are cleared rather than the pass failing.
        DirectConnectTerminalViewModel terminal = this.model;
        Drawable playButtonCompoundDrawable = null;
        String address;
        String playInfoTextText;
        String playButtonText;
        int timeZoneRes;
        String terminalVolumeStr;
        String orientationValue;
        String serialNo;
        boolean switchEnabled;
        String resolutionText;
        boolean supportResolution;
        boolean directConnect;
        boolean terminalLoading;
        String outputModeText;
        boolean powerOn;
        Result<String> playInfo2Value;
        String switchSpansConfig;
        String volumeSpansText;
        boolean powerOperationOn;
        String powerButtonText;
        boolean volumeEnabled;
        String terminalBrightnessStr;
        String operationTextText;

        // 0x1fffff covers every bit that the setters and listeners can set (0x1 to 0x100000). With
        // none of them set, every value takes its empty default in the else branch below.
        if ((dirtyFlags & 0x1fffffL) != 0) {
            // Each mask is property bit | 0x4 | 0x100000; here 0x4000 is brightness. So a model
            // swap, a full rebind or a brightness change all recompute the text.
            if ((dirtyFlags & 0x104004L) != 0) {
                int brightness = terminal != null ? terminal.getBrightness() : 0;
                terminalBrightnessStr = DirectConnectTerminalViewModel.Companion.formatLevel(brightness);
            } else {
                terminalBrightnessStr = null;
            }
            // Parsed as ((mask test && terminal != null) ? getVolumeEnabled() : false); the later
            // one-line reads follow the same pattern.
            volumeEnabled = (dirtyFlags & 0x100804L) != 0 && terminal != null ? terminal.getVolumeEnabled() : false;
            if ((dirtyFlags & 0x101004L) != 0) {
                boolean volumeSpans;
                if (terminal != null) {
                    volumeSpans = terminal.getHasVolumePlan();
                } else {
                    volumeSpans = false;
                }
                if ((dirtyFlags & 0x101004L) != 0) {
                    if (volumeSpans) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
                // The label only says whether a volume plan exists (configured or not configured);
                // the plan itself is never shown.
                if (volumeSpans) {
                    volumeSpansText = this.volumeSpanItem.getResources().getString(R.string.kAlreadyConfig);
                } else {
                    volumeSpansText = this.volumeSpanItem.getResources().getString(R.string.kNoConfig);
                }
            } else {
                volumeSpansText = null;
            }
            if ((dirtyFlags & 0x108004L) != 0) {
                ScreenOrientation screenOrientation;
                if (terminal != null) {
                    screenOrientation = terminal.getScreenOrientation();
                } else {
                    screenOrientation = null;
                }
                // A missing orientation leaves the item text null.
                if (screenOrientation != null) {
                    orientationValue = screenOrientation.getValue();
                } else {
                    orientationValue = null;
                }
            } else {
                orientationValue = null;
            }
            switchEnabled = (dirtyFlags & 0x100104L) != 0 && terminal != null ? terminal.getSwitchEnabled() : false;
            resolutionText = (dirtyFlags & 0x140004L) != 0 && terminal != null ? terminal.getResolutionText() : null;
            // 0x1 is a new value in the playInfo2 LiveData itself. 0x4 means the model, and so
            // possibly the LiveData instance, may have changed.
            if ((dirtyFlags & 0x100005L) != 0) {
                LiveData<Result<String>> playInfo2;
                if (terminal != null) {
                    playInfo2 = terminal.getPlayInfo2();
                } else {
                    playInfo2 = null;
                }
                // Moves the slot-0 observer to whatever LiveData the current model exposes, or
                // drops it when that is null. Its later emissions then arrive as onFieldChange
                // index 0.
                this.updateLiveDataRegistration(0, playInfo2);
                if (playInfo2 != null) {
                    playInfo2Value = playInfo2.getValue();
                } else {
                    playInfo2Value = null;
                }
            } else {
                playInfo2Value = null;
            }
            supportResolution = (dirtyFlags & 0x120004L) != 0 && terminal != null ? terminal.getSupportResolution() : false;
            if ((dirtyFlags & 0x100204L) != 0) {
                boolean switchSpans;
                if (terminal != null) {
                    switchSpans = terminal.getHasSwitchPlan();
                } else {
                    switchSpans = false;
                }
                if ((dirtyFlags & 0x100204L) != 0) {
                    if (switchSpans) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                switchSpansConfig = this.switchSpanItem.getResources()
                        .getString(switchSpans ? R.string.kAlreadyConfig : R.string.kNoConfig);
            } else {
                switchSpansConfig = null;
            }
            if ((dirtyFlags & 0x100404L) != 0) {
                // Volume and brightness both go through formatLevel. With no model, the level
                // passed is 0.
                int terminalVolume = terminal != null ? terminal.getVolume() : 0;
                terminalVolumeStr = DirectConnectTerminalViewModel.Companion.formatLevel(terminalVolume);
            } else {
                terminalVolumeStr = null;
            }
            address = (dirtyFlags & 0x100014L) != 0 && terminal != null ? terminal.getAddress() : null;
            serialNo = (dirtyFlags & 0x10000cL) != 0 && terminal != null ? terminal.getSerialNo() : null;
            directConnect = (dirtyFlags & 0x100004L) != 0 && terminal != null ? terminal.getDirectConnect() : false;
            // Read here because operationText (bit 0x40) needs it, further down, together with the
            // application fetched for both operation texts.
            OperateType insertOperation = (dirtyFlags & 0x100044L) != 0 && terminal != null ? terminal.getInsertOperation() : null;
            // The power button offers the opposite action. When the last requested operation is
            // POWER_ON, the label is kPowerOff and the clear, stop, play and stop-character
            // buttons are enabled. A null model or any other operation gives kPowerOn and disables
            // them.
            if ((dirtyFlags & 0x100084L) != 0) {
                // powerOperation == OperateType.POWER_ON
                powerOperationOn = (terminal != null ? terminal.getPowerOperation() : null) == OperateType.POWER_ON;
                if ((dirtyFlags & 0x100084L) != 0) {
                    if (powerOperationOn) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                powerButtonText = this.powerButton.getResources()
                        .getString(powerOperationOn ? R.string.kPowerOff : R.string.kPowerOn);
            } else {
                powerButtonText = null;
                powerOperationOn = false;
            }
            if ((dirtyFlags & 0x180004L) != 0) {
                TimeZoneConfig timeZoneConfig;
                if (terminal != null) {
                    timeZoneConfig = terminal.getTimeZone2();
                } else {
                    timeZoneConfig = null;
                }
                // With no time-zone config, the resource id is 0.
                if (timeZoneConfig != null) {
                    timeZoneRes = timeZoneConfig.getRes();
                } else {
                    timeZoneRes = 0;
                }
            } else {
                timeZoneRes = 0;
            }
            if ((dirtyFlags & 0x100006L) != 0) {
                LiveData<Resource<TerminalState>> terminalState;
                if (terminal != null) {
                    terminalState = terminal.getTerminalState();
                } else {
                    terminalState = null;
                }
                // The slot-1 observer follows the current model's terminalState LiveData, so its
                // emissions set bit 0x2.
                this.updateLiveDataRegistration(1, terminalState);
                Resource<TerminalState> terminalStateResource;
                if (terminalState != null) {
                    terminalStateResource = terminalState.getValue();
                } else {
                    terminalStateResource = null;
                }
                // The refresh spinner runs only while the resource state is LOADING. A missing
                // LiveData, value or state counts as not loading.
                terminalLoading = (terminalStateResource != null ? terminalStateResource.state : null) == NetworkStatus.LOADING;
            } else {
                terminalLoading = false;
            }
            if ((dirtyFlags & 0x110004L) != 0) {
                OutputMode outputMode;
                if (terminal != null) {
                    outputMode = terminal.getOutputMode();
                } else {
                    outputMode = null;
                }
                // A null mode is passed through to outputModeText unchanged.
                outputModeText = DirectConnectTerminalViewModel.Companion.outputModeText(outputMode);
            } else {
                outputModeText = null;
            }
            // powerOn only controls whether the brightness row is visible.
            if ((dirtyFlags & 0x102004L) != 0 && terminal != null) {
                powerOn = terminal.getPowerOn();
            } else {
                powerOn = false;
            }
            Application application;
            // The application is fetched when either the insert (0x40) or the play (0x20)
            // operation changed, because both text helpers take it. operationText itself is
            // rebuilt only when the insert bit or a broader bit is set.
            if ((dirtyFlags & 0x100064L) != 0) {
                if (terminal != null) {
                    application = terminal.getApplication();
                } else {
                    application = null;
                }
                if ((dirtyFlags & 0x100044L) != 0) {
                    operationTextText = DirectConnectTerminalViewModel.Companion.operationText(insertOperation, application);
                } else {
                    operationTextText = null;
                }
            } else {
                application = null;
                operationTextText = null;
            }
            // Play state drives three outputs: the info text, the button label and the top icon.
            // START_PLAY means the button offers kStopPlay with the stop icon; anything else,
            // including null, offers kStartPlay with the start icon.
            if ((dirtyFlags & 0x100024L) != 0) {
                OperateType playOperation = terminal != null ? terminal.getPlayOperation() : null;
                playInfoTextText = DirectConnectTerminalViewModel.Companion.playInfoText(playOperation, application);
                // playOperation == OperateType.START_PLAY
                boolean playing = playOperation == OperateType.START_PLAY;
                if ((dirtyFlags & 0x100024L) != 0) {
                    if (playing) {
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x20000000L;
                    }
                }
                playButtonText = this.playButton.getResources()
                        .getString(playing ? R.string.kStopPlay : R.string.kStartPlay);
                playButtonCompoundDrawable = ViewDataBinding.getDrawableFromResource(this.playButton,
                        playing ? R.drawable.m_multi_select_stop_play : R.drawable.m_multi_select_begin_play);
            } else {
                playInfoTextText = null;
                playButtonText = null;
            }
        } else {
            // Reached only when no bit is set. Every apply step below also tests bits, so nothing
            // is written to the views.
            operationTextText = null;
            resolutionText = null;
            terminalBrightnessStr = null;
            powerButtonText = null;
            switchSpansConfig = null;
            volumeSpansText = null;
            address = null;
            playInfo2Value = null;
            outputModeText = null;
            playButtonCompoundDrawable = null;
            playButtonText = null;
            playInfoTextText = null;
            orientationValue = null;
            serialNo = null;
            terminalVolumeStr = null;
            supportResolution = false;
            powerOn = false;
            powerOperationOn = false;
            switchEnabled = false;
            volumeEnabled = false;
            terminalLoading = false;
            directConnect = false;
            timeZoneRes = 0;
        }

        // Resolution support shows or hides both the resolution row and the output-mode row.
        if ((dirtyFlags & 0x120004L) != 0) {
            common.binding.BindingAdapters.setVisible(this.resolutionItem, supportResolution);
            common.binding.BindingAdapters.setVisible(this.outputItem, supportResolution);
        }
        if ((dirtyFlags & 0x140004L) != 0) {
            TextItemViewBindings.setText(this.resolutionItem, resolutionText);
        }
        if ((dirtyFlags & 0x102004L) != 0) {
            common.binding.BindingAdapters.setVisible(this.brightnessItem, powerOn);
        }
        if ((dirtyFlags & 0x104004L) != 0) {
            TextItemViewBindings.setText(this.brightnessItem, terminalBrightnessStr);
        }
        // Clear, stop, play and stop-character buttons are enabled only while powerOperationOn is
        // true.
        if ((dirtyFlags & 0x100084L) != 0) {
            this.clearButton.setEnabled(powerOperationOn);
            this.stopButton.setEnabled(powerOperationOn);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.powerButton, powerButtonText);
            this.playButton.setEnabled(powerOperationOn);
            this.stopCharButton.setEnabled(powerOperationOn);
        }
        // Only a full rebind attaches the listeners and the refresh colour; a model swap (0x4)
        // alone does not. The callbacks read the model at click time, so they need no rebinding.
        if ((dirtyFlags & 0x100000L) != 0) {
            common.binding.BindingAdapters.setOnClick(this.clearButton, this.mCallback7);
            common.binding.BindingAdapters.setOnClick(this.stopButton, this.mCallback5);
            this.refreshLayout.setOnRefreshListener(this.mRefreshCallback1);
            this.refreshLayout.setColorSchemeColors(ViewDataBinding.getColorFromResource(this.refreshLayout, R.color.colorAccent));
            common.binding.BindingAdapters.setOnClick(this.powerButton, this.mCallback2);
            common.binding.BindingAdapters.setOnClick(this.playButton, this.mCallback4);
            common.binding.BindingAdapters.setOnClick(this.rebootButton, this.mCallback3);
            common.binding.BindingAdapters.setOnClick(this.resetButton, this.mCallback8);
            common.binding.BindingAdapters.setOnClick(this.stopCharButton, this.mCallback6);
        }
        // One flag both checks the switch and shows the schedule row under it; volume below works
        // the same way.
        if ((dirtyFlags & 0x100104L) != 0) {
            common.binding.BindingAdapters.setVisible(this.switchSpanItem, switchEnabled);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchEnabledSwitch, switchEnabled);
        }
        if ((dirtyFlags & 0x100204L) != 0) {
            TextItemViewBindings.setText(this.switchSpanItem, switchSpansConfig);
        }
        if ((dirtyFlags & 0x100804L) != 0) {
            common.binding.BindingAdapters.setVisible(this.volumeSpanItem, volumeEnabled);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.volumeSwitch, volumeEnabled);
        }
        if ((dirtyFlags & 0x101004L) != 0) {
            TextItemViewBindings.setText(this.volumeSpanItem, volumeSpansText);
        }
        if ((dirtyFlags & 0x100014L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, address);
        }
        // Requires the binding component to be an ImageBindingHolder. The image source is the
        // latest playInfo2 value, and images_default and a black ColorDrawable are the two
        // drawables passed to loadImage.
        if ((dirtyFlags & 0x100005L) != 0) {
            ImageBindings imageBindings = ((ImageBindingHolder) this.mBindingComponent).imageBindings;
            Drawable placeholder = ViewDataBinding.getDrawableFromResource(this.previewImage, R.drawable.images_default);
            int fallbackColor = ViewDataBinding.getColorFromResource(this.previewImage, android.R.color.black);
            imageBindings.loadImage(this.previewImage, playInfo2Value, placeholder, new ColorDrawable(fallbackColor));
        }
        if ((dirtyFlags & 0x100044L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.operationText, operationTextText);
        }
        if ((dirtyFlags & 0x100006L) != 0) {
            // Follows LOADING in both directions, so the spinner also stops when the state leaves
            // LOADING, even if no pull gesture started it.
            this.refreshLayout.setRefreshing(terminalLoading);
        }
        if ((dirtyFlags & 0x110004L) != 0) {
            TextItemViewBindings.setText(this.outputItem, outputModeText);
        }
        if ((dirtyFlags & 0x100024L) != 0) {
            // show the play/stop icon above the button text
            if (playButtonCompoundDrawable != null) {
                // setCompoundDrawables draws with each drawable's current bounds, so the new icon
                // is sized to its intrinsic width and height first. The icon goes in the top slot,
                // and slots 0, 2 and 3 (left, right, bottom) keep their drawables.
                playButtonCompoundDrawable.setBounds(0, 0, playButtonCompoundDrawable.getIntrinsicWidth(),
                        playButtonCompoundDrawable.getIntrinsicHeight());
            }
            Drawable[] compoundDrawables = this.playButton.getCompoundDrawables();
            this.playButton.setCompoundDrawables(compoundDrawables[0], playButtonCompoundDrawable,
                    compoundDrawables[2], compoundDrawables[3]);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playButton, playButtonText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playInfoText, playInfoTextText);
        }
        if ((dirtyFlags & 0x108004L) != 0) {
            TextItemViewBindings.setText(this.orientationItem, orientationValue);
        }
        // directConnect has no property bit of its own, so it changes only on a model swap (0x4)
        // or a full rebind.
        if ((dirtyFlags & 0x100004L) != 0) {
            common.binding.BindingAdapters.setVisible(this.directConnectItem, directConnect);
        }
        if ((dirtyFlags & 0x10000cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.serialNoText, serialNo);
        }
        if ((dirtyFlags & 0x180004L) != 0) {
            // The time zone is set as a string resource id, not as text.
            TextItemViewBindings.setTextRes(this.timeZoneItem, timeZoneRes);
        }
        if ((dirtyFlags & 0x100404L) != 0) {
            TextItemViewBindings.setText(this.volumeItem, terminalVolumeStr);
        }
    }

    @Override
    public void setModel(DirectConnectTerminalViewModel Model) {
        // Moves the slot-2 observer from the previous model to this one, so its property
        // notifications reach onChangeViewModel.
        this.updateRegistration(2, Model);
        this.model = Model;
        synchronized (this) {
            // 0x4 is in every model-derived mask, so the next pass recomputes all model-driven
            // views from the new model, including both LiveData registrations.
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        // Schedules executeBindings rather than running it here.
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int index, View view) {
        // The model is read at click time, so clicks go to the current model. With no model set,
        // every click does nothing.
        final DirectConnectTerminalViewModel viewModel = this.model;

        // The index is the one given to each ItemClickListener in the constructor; for example,
        // the power button's mCallback2 reaches case 2.
        switch (index) {
            case 2:
            {
                if (viewModel != null) {
                    viewModel.requestPowerToggle();
                    break;
                }
                break;
            }
            case 3:
            {
                if (viewModel != null) {
                    viewModel.requestReboot();
                    break;
                }
                break;
            }
            case 4:
            {
                if (viewModel != null) {
                    viewModel.requestPlayToggle();
                    break;
                }
                break;
            }
            case 5:
            {
                if (viewModel != null) {
                    viewModel.requestStopInsert();
                    break;
                }
                break;
            }
            case 6:
            {
                if (viewModel != null) {
                    viewModel.requestStopCharacter();
                    break;
                }
                break;
            }
            case 7:
            {
                if (viewModel != null) {
                    viewModel.requestClearContent();
                    break;
                }
                break;
            }
            case 8:
            {
                if (viewModel != null) {
                    viewModel.requestResetDefaults();
                    break;
                }
                break;
            }
        }
    }

    @Override
    public final void onRefresh(int index) {
        // The index is not checked, since mRefreshCallback1 is the only refresh listener created.
        final DirectConnectTerminalViewModel viewModel = this.model;

        if (viewModel != null) {
            // The spinner does not depend on this call; it follows terminalState through bit 0x2.
            viewModel.reloadTerminal();
        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted; any other id returns false, telling the caller the
        // variable was not set here. The cast expects a DirectConnectTerminalViewModel or null.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setModel((DirectConnectTerminalViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
