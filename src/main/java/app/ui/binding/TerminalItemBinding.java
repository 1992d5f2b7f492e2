/*
 * Binds a SelectableTerminal to a checkable terminal card. setViewModel registers the model as
 * observable field 1, executeBindings registers its search-result LiveData as field 0, and the two
 * onFieldChange paths turn notices into dirty bits. executeBindings then fills the checkbox, the
 * name and serial/IP texts, the insert-state and play-state labels, the offline mark and an icon
 * loaded through ImageBindings. checkedListener writes the checkbox state back to the model. The
 * binding component must be an ImageBindingHolder, since the icon step casts it to one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.base.ImageBindingHolder;
import app.base.ImageBindings;
import app.common.data.Result;
import app.state.SelectableTerminal;

import com.hikvision.focsign.mobile.BR;
import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.obj.InsertState;
import com.hikvision.ralrato.obj.OnlineState;
import com.hikvision.ralrato.obj.PlayState;
import com.hikvision.ralrato.obj.dto.IpAddressKt;
import com.hikvision.ralrato.obj.dto.terminal.Terminal;
import com.hikvision.ralrato.widget.CenterCheckBox;

public class TerminalItemBinding extends CardCheckItemBinding  {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the card is found by id, in slot 9 of the ten-slot array; slots 0 to 8 are the
        // tagged views passed to the base class and kept below.
        sViewsWithIds.put(R.id.list_item, 9);
    }
    public final android.widget.FrameLayout mboundView0;
    // The row's texts: name, serial number and IP, insert state, offline mark, play state.
    public final android.widget.TextView playbillVer;
    public final android.widget.TextView devName;
    public final android.widget.TextView ipName;
    public final android.widget.TextView onlineStatus;
    public final android.widget.TextView playStatus;
    /**
     * Copies the checkbox state into the model; it is installed on full refresh, and while no
     * model is set the change is dropped.
     */
    public androidx.databinding.InverseBindingListener checkedListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = checkBox.isChecked();
            // Set value in ViewModel
            SelectableTerminal vm = viewModel;
            if (vm != null) {
                vm.setChecked(checked);
            }
        }
    };

    public TerminalItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private TerminalItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
        , (CenterCheckBox) bindings[8]
        , (android.widget.TextView) bindings[3]
        , (android.view.View) bindings[5]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[6]
        , (androidx.cardview.widget.CardView) bindings[9]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        );
        // Throws during construction if no binding component is present, since executeBindings
        // reads ImageBindings from it.
        ensureBindingComponentIsNotNull(ImageBindings.class);
        // These are views also given to the base constructor, kept under this class's names: slot
        // 3 shows the terminal name, 2 the serial and IP, 6 the insert state, 4 the offline mark
        // and 7 the play state.
        this.playbillVer = (android.widget.TextView) bindings[3];
        this.devName = (android.widget.TextView) bindings[2];
        this.ipName = (android.widget.TextView) bindings[6];
        this.onlineStatus = (android.widget.TextView) bindings[4];
        this.playStatus = (android.widget.TextView) bindings[7];
        this.checkBox.setTag(null);
        this.devName.setTag(null);
        this.divider.setTag(null);
        this.iconView.setTag(null);
        this.ipName.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.onlineStatus.setTag(null);
        this.playStatus.setTag(null);
        this.playbillVer.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setViewModel(SelectableTerminal ViewModel) {
        // Field 1 carries the model's own notices; field 0 is reserved for the search-result
        // LiveData registered in executeBindings.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLiveDataChanged(fieldId);
            case 1 :
                return onItemFieldChanged(fieldId);
        }
        return false;
    }
    /**
     * BR._all marks the whole model dirty (0x2); a checked notice sets only 0x4, so just the
     * checkbox is redrawn.
     */
    public final boolean onItemFieldChanged(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.checked) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * An update of the search-result LiveData arrives as BR._all and sets 0x1, which reloads only
     * the icon.
     */
    public final boolean onLiveDataChanged(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Flags are taken and cleared under the lock; notices that arrive during the pass set new
        // bits for a later rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SelectableTerminal viewModel = this.viewModel;
        boolean playStatusVisible;
        int insertStateText;
        int playStateText;
        String terminalName;
        boolean offline;
        int insertStateVisibility;
        String serialNoAndIp;
        Result searchResultValue;
        boolean checked;
        // Bits: 0x1 search result, 0x2 model, 0x4 checked, 0x8 full refresh. The masks below pick
        // the work: 0xe checkbox, 0xa terminal texts, 0xb icon, 0x8 listener setup.
        if ((dirtyFlags & 0xfL) != 0L) {
            // Read from the public field only when bit 0x2, 0x4 or 0x8 is set and a model exists;
            // otherwise false is written.
            checked = (dirtyFlags & 0xeL) != 0L && viewModel != null ? viewModel.checked : false;
            long terminalDirty = dirtyFlags & 0xaL;
            if (terminalDirty != 0L) {
                playStatusVisible = true;
                Terminal terminal;
                if (viewModel != null) {
                    terminal = viewModel.getTerminal();
                    InsertState insertState = terminal.getInsertState();
                    // Example: INSERTING maps to kInserting; a state outside the three listed, or
                    // null, maps to kNull.
                    if (insertState != null) {
                        switch (insertState) {
                            case FAILED:
                                insertStateText = R.string.kInsertFail;
                                break;
                            case SENDING:
                                insertStateText = R.string.kInsertSending;
                                break;
                            case INSERTING:
                                insertStateText = R.string.kInserting;
                                break;
                            default:
                                insertStateText = R.string.kNull;
                                break;
                        }
                    } else {
                        insertStateText = R.string.kNull;
                    }
                    Terminal currentTerminal = viewModel.getTerminal();
                    StringBuilder builder = new StringBuilder().append(currentTerminal.getSerialNo());
                    String availableIp = IpAddressKt.getAvailableIp(currentTerminal.getIpAddress());
                    // Example: serial S with a non-empty available IP P yields S/P; an empty
                    // available IP yields just S.
                    serialNoAndIp = builder.append(availableIp.length() == 0 ? "" : "/" + availableIp).toString();
                    PlayState playState = viewModel.getTerminal().getPlayState();
                    if (playState != null) {
                        switch (playState) {
                            case SCREEN_OFF:
                                playStateText = R.string.kScreenOff;
                                break;
                            case HDMI:
                                playStateText = R.string.kHdmi;
                                break;
                            case VGA:
                                playStateText = R.string.kVga;
                                break;
                            case SCHEDULE_PLAY:
                                playStateText = R.string.kSchedulePlay;
                                break;
                            case SCHEDULE_STOP:
                                playStateText = R.string.kScheduleStop;
                                break;
                            default:
                                playStateText = R.string.kNull;
                                break;
                        }
                    } else {
                        playStateText = R.string.kNull;
                    }
                } else {
                    // A null model leaves both label ids at 0, which the view step treats as
                    // keeping the current text.
                    serialNoAndIp = null;
                    playStateText = 0;
                    terminal = null;
                    insertStateText = 0;
                }
                OnlineState onlineState;
                InsertState insertState;
                PlayState playState;
                if (terminal != null) {
                    onlineState = terminal.getOnlineState();
                    terminalName = terminal.getTerminalName();
                    insertState = terminal.getInsertState();
                    playState = terminal.getPlayState();
                } else {
                    terminalName = null;
                    insertState = null;
                    playState = null;
                    onlineState = null;
                }
                offline = onlineState == OnlineState.OFFLINE;
                // This compares against InsertState.NULL, not Java null: a null state or a null
                // model counts as inserting and shows the divider and insert label.
                boolean inserting = insertState != InsertState.NULL;
                // Play status shows only when the terminal reports a play state; a null model
                // hides it too.
                if (playState == null) {
                    playStatusVisible = false;
                }
                if (terminalDirty != 0L) {
                    dirtyFlags |= inserting ? 32L : 16L;
                }
                // divider and ipName share this visibility, VISIBLE or GONE.
                insertStateVisibility = inserting ? View.VISIBLE : View.GONE;
            } else {
                playStateText = 0;
                insertStateVisibility = 0;
                terminalName = null;
                offline = false;
                playStatusVisible = false;
                serialNoAndIp = null;
                insertStateText = 0;
            }
            // Re-registering on model changes moves the LiveData observation to the new model's
            // search result; passing null drops the old registration.
            if ((dirtyFlags & 0xbL) != 0L) {
                LiveData<Result<String>> searchResultLiveData;
                if (viewModel != null) {
                    searchResultLiveData = viewModel.getSearchResult();
                } else {
                    searchResultLiveData = null;
                }
                updateLiveDataRegistration(0, searchResultLiveData);
                if (searchResultLiveData != null) {
                    searchResultValue = searchResultLiveData.getValue();
                } else {
                    searchResultValue = null;
                }
            } else {
                searchResultValue = null;
            }
        } else {
            checked = false;
            searchResultValue = null;
            playStateText = 0;
            insertStateVisibility = 0;
            terminalName = null;
            offline = false;
            playStatusVisible = false;
            serialNoAndIp = null;
            insertStateText = 0;
        }
        if ((dirtyFlags & 0xeL) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, checked);
        }
        // Listener setup happens only on full refresh, so a new model keeps the same listener,
        // which reads this.viewModel at the moment of the change.
        if ((dirtyFlags & 0x8L) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, null, checkedListener);
        }
        if ((dirtyFlags & 0xaL) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.devName, serialNoAndIp);
            this.divider.setVisibility(insertStateVisibility);
            // Resource id 0 means no label was chosen; skipping setText keeps the previous text
            // rather than asking for a resource that does not exist.
            if (insertStateText != 0) {
                this.ipName.setText(insertStateText);
            }
            this.ipName.setVisibility(insertStateVisibility);
            // The offline mark shows only for OnlineState.OFFLINE; any other or null online state
            // hides it.
            common.binding.BindingAdapters.setVisible(this.onlineStatus, offline);
            if (playStateText != 0) {
                this.playStatus.setText(playStateText);
            }
            common.binding.BindingAdapters.setVisible(this.playStatus, playStatusVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playbillVer, terminalName);
        }
        if ((dirtyFlags & 0xbL) != 0L) {
            // The cast requires the binding component to be an ImageBindingHolder. loadImage gets
            // the search result, which may be null, plus the images_default drawable.
            ImageBindings imageBindings = ((ImageBindingHolder) mBindingComponent).imageBindings;
            ImageView imageView = this.iconView;
            imageBindings.loadImage(imageView, searchResultValue, ViewDataBinding.getDrawableFromResource(imageView, R.drawable.images_default), null);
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
                // Sets only 0x8, which every mask in executeBindings includes, so the first pass
                // after construction fills every view and installs the listener.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false.
        if (com.hikvision.focsign.mobile.BR.viewModel == variableId) {
            setViewModel((SelectableTerminal) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
