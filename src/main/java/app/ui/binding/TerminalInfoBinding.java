/*
 * Fills a terminal-detail screen from two inputs and keeps it current. A UiState supplies every
 * labeled row, the terminal name, the serial/address line and the active look of the name. A
 * TerminalDetailViewModel supplies the status image and the loading state that drives the
 * pull-to-refresh spinner. Setters and observer callbacks only set bits in mDirtyFlags and request
 * a rebind. executeBindings then takes and clears those bits and updates only the views whose
 * inputs changed. Pulling to refresh calls the view model's retry.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.ImageBindingHolder;
import app.base.ImageBindings;
import app.base.TextItemViewBindings;
import app.common.data.Result;
import app.common.data.NetworkStatus;
import app.common.data.Resource;
import app.terminal.ui.TerminalDetailViewModel;
import app.ui.listeners.RefreshListener;
import app.util.ViewUtils;

import com.hikvision.focsign.mobile.BR;
import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.obj.AbnormalState;
import com.hikvision.ralrato.obj.AddressingFormatType;
import com.hikvision.ralrato.obj.InstallType;
import com.hikvision.ralrato.obj.dto.IpAddress;
import com.hikvision.ralrato.obj.dto.IpAddressKt;
import com.hikvision.ralrato.obj.dto.terminal.BasicInfo;
import com.hikvision.ralrato.obj.dto.terminal.BooleanWrap;
import com.hikvision.ralrato.obj.dto.terminal.Cpu;
import com.hikvision.ralrato.obj.dto.terminal.Disk;
import com.hikvision.ralrato.obj.dto.terminal.Memory;
import com.hikvision.ralrato.obj.dto.terminal.PlayerState;
import com.hikvision.ralrato.obj.dto.terminal.TerminalAddress;
import com.hikvision.ralrato.obj.dto.terminal.TerminalResolution;
import com.hikvision.ralrato.obj.dto.terminal.TerminalState;
import com.hikvision.ralrato.obj.dto.terminal.TimingPlan;
import com.hikvision.ralrato.obj.dto.terminal.WorkState;
import com.hikvision.ralrato.widget.TwoTextItemView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public class TerminalInfoBinding extends TwoTextItemBinding implements RefreshListener.RefreshCallback {
    /**
     * No other layouts are included, so the mapping step is given no include table.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no bound values; their slots in the bindings array go to the parent
     * constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // bits: 0 item, 1 image, 2 terminal state, 3 itemHandler, 4 invalidate all
    public long mDirtyFlags = -1L;
    /**
     * Views taken from fixed slots of the bindings array filled by mapBindings; the slot numbers
     * in the constructor must match the layout's binding order.
     */
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    public final com.hikvision.ralrato.widget.TwoTextItemView installTypeItem;
    public final com.hikvision.ralrato.widget.TwoTextItemView resolutionItem;
    public final com.hikvision.ralrato.widget.TwoTextItemView macAddressItem;
    public final com.hikvision.ralrato.widget.TwoTextItemView abnormalStateItem;
    public final com.hikvision.ralrato.widget.TwoTextItemView memoryItem;
    public final com.hikvision.ralrato.widget.TwoTextItemView cpuItem;
    public final com.hikvision.ralrato.widget.TwoTextItemView temperatureItem;
    public final com.hikvision.ralrato.widget.TwoTextItemView diskItem;
    public final com.hikvision.ralrato.widget.TwoTextItemView switchPlanItem;
    public final com.hikvision.ralrato.widget.TwoTextItemView volumeItem;
    public final android.widget.TextView terminalNameView;
    public final android.widget.TextView serialAddressView;
    public final com.hikvision.ralrato.widget.TwoTextItemView versionItem;
    public final com.hikvision.ralrato.widget.TwoTextItemView hardwareVersionItem;
    public final com.hikvision.ralrato.widget.TwoTextItemView systemVersionItem;
    public final com.hikvision.ralrato.widget.TwoTextItemView registerTimeItem;
    public final com.hikvision.ralrato.widget.TwoTextItemView characteristicItem;
    /**
     * Swipe listener whose callbacks reach onRefresh with source id 1; it is attached to
     * refreshLayout in the first full binding pass.
     */
    public final SwipeRefreshLayout.OnRefreshListener mCallback42;

    static {
        // The back view goes to slot 20 and the terminal type row to slot 21, which the private
        // constructor passes to the parent class.
        sViewsWithIds.put(R.id.back, 20);
        sViewsWithIds.put(R.id.terminal_type, 21);
    }

    public TerminalInfoBinding(DataBindingComponent component, View root) {
        // mapBindings fills a 22-slot array (indices 0 to 21) with the layout's views, which the
        // private constructor then casts into fields.
        this(component, root, ViewDataBinding.mapBindings(component, root, 22, sIncludes, sViewsWithIds));
    }

    private TerminalInfoBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The count 3 reserves observer slots 0, 1 and 2, used for the view model, its image
        // LiveData and its terminal-state LiveData.
        super(component, root, 3, (ImageView) bindings[20], (TextView) bindings[2], (ImageView) bindings[1], (TwoTextItemView) bindings[21]);
        // Checks that a binding component was supplied; executeBindings later casts it to
        // ImageBindingHolder to load the status icon.
        ensureBindingComponentIsNotNull(ImageBindings.class);
        this.refreshLayout = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0];
        // Each mapped view's tag is cleared once the view has been picked out of the layout.
        this.refreshLayout.setTag(null);
        this.installTypeItem = (com.hikvision.ralrato.widget.TwoTextItemView) bindings[10];
        this.installTypeItem.setTag(null);
        this.resolutionItem = (com.hikvision.ralrato.widget.TwoTextItemView) bindings[11];
        this.resolutionItem.setTag(null);
        this.macAddressItem = (com.hikvision.ralrato.widget.TwoTextItemView) bindings[12];
        this.macAddressItem.setTag(null);
        this.abnormalStateItem = (com.hikvision.ralrato.widget.TwoTextItemView) bindings[13];
        this.abnormalStateItem.setTag(null);
        this.memoryItem = (com.hikvision.ralrato.widget.TwoTextItemView) bindings[14];
        this.memoryItem.setTag(null);
        this.cpuItem = (com.hikvision.ralrato.widget.TwoTextItemView) bindings[15];
        this.cpuItem.setTag(null);
        this.temperatureItem = (com.hikvision.ralrato.widget.TwoTextItemView) bindings[16];
        this.temperatureItem.setTag(null);
        this.diskItem = (com.hikvision.ralrato.widget.TwoTextItemView) bindings[17];
        this.diskItem.setTag(null);
        this.switchPlanItem = (com.hikvision.ralrato.widget.TwoTextItemView) bindings[18];
        this.switchPlanItem.setTag(null);
        this.volumeItem = (com.hikvision.ralrato.widget.TwoTextItemView) bindings[19];
        this.volumeItem.setTag(null);
        this.terminalNameView = (android.widget.TextView) bindings[3];
        this.terminalNameView.setTag(null);
        this.serialAddressView = (android.widget.TextView) bindings[4];
        this.serialAddressView.setTag(null);
        this.versionItem = (com.hikvision.ralrato.widget.TwoTextItemView) bindings[5];
        this.versionItem.setTag(null);
        this.hardwareVersionItem = (com.hikvision.ralrato.widget.TwoTextItemView) bindings[6];
        this.hardwareVersionItem.setTag(null);
        this.systemVersionItem = (com.hikvision.ralrato.widget.TwoTextItemView) bindings[7];
        this.systemVersionItem.setTag(null);
        this.registerTimeItem = (com.hikvision.ralrato.widget.TwoTextItemView) bindings[8];
        this.registerTimeItem.setTag(null);
        this.characteristicItem = (com.hikvision.ralrato.widget.TwoTextItemView) bindings[9];
        this.characteristicItem.setTag(null);
        this.mName.setTag(null);
        this.mStatusIcon.setTag(null);
        // Storing the binding on the root view lets it be found again from that view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The listener must exist before invalidateAll, because the full pass it triggers attaches
        // this listener to refreshLayout.
        this.mCallback42 = new RefreshListener(this, 1);
        // Sets only the full-refresh bit, so the first pass runs every branch of executeBindings.
        invalidateAll();
    }

    @Override
    public void setItemHandler(TerminalDetailViewModel.UiState UiState) {
        // Bit 0x8 makes the next executeBindings recompute all text rows from this UiState.
        this.mItemHandler = UiState;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.itemHandler);
        super.requestRebind();
    }

    @Override
    public final void onRefresh(int sourceId) {
        // localize variables for thread safety
        TerminalDetailViewModel item = mItem;
        // Reads the field once into a local so the null check and the call use the same object;
        // with no view model set, a pull does nothing.
        boolean itemNotNull = item != null;
        if (itemNotNull) {
            item.retry();
        }
    }

    /**
     * Called for observer slot 0, the view model. Only a whole-object change (BR._all) marks it
     * dirty; other field ids return false and trigger no rebind.
     */
    public final boolean onChange0(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1 is the image LiveData registered in executeBindings; a change flags 0x2 so only the
     * status icon is reloaded.
     */
    public final boolean onChange1(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 2 is the terminal-state LiveData; a change flags 0x4 so only the refresh spinner is
     * updated.
     */
    public final boolean onChange2(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags under the lock, so a change that arrives during this pass
        // sets new bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TerminalDetailViewModel.UiState itemHandler = mItemHandler;
        TerminalDetailViewModel item = mItem;
        // Mask 0x18 is the UiState bit plus the full-refresh bit; every text row and the name's
        // active look are recomputed only under it.
        long itemHandlerDirty = 0x18L & dirtyFlags;
        String macAddress;
        String resolutionText;
        int installTypeText;
        String serialAddress;
        String hardwareVersion;
        String registerTimeText;
        String memoryText;
        int abnormalStateText;
        String characteristicCode;
        String version;
        String temperatureText;
        boolean active;
        int switchPlanText;
        String systemVersion;
        String cpuText;
        String diskText;
        String terminalName;
        int volumePlanText;
        if (itemHandlerDirty != 0L) {
            TerminalState currentState;
            // All rows below read itemHandler.terminalState, not the view model's LiveData, so the
            // text changes only when a new UiState is set.
            if (itemHandler != null) {
                // memory: used/total in MB
                TerminalState memoryState = itemHandler.terminalState;
                PlayerState memoryPlayerState;
                WorkState memoryWorkState;
                List<Memory> memoryList;
                // Each Memory entry adds its usage to the used sum, and its usage plus available
                // to the total.
                if (memoryState != null && (memoryPlayerState = memoryState.getPlayerState()) != null
                        && (memoryWorkState = memoryPlayerState.getWorkState()) != null
                        && (memoryList = memoryWorkState.getMemoryList()) != null) {
                    float memoryTotal = 0.0F;
                    float memoryUsed = 0.0F;
                    for (Memory memory : memoryList) {
                        memoryUsed += memory.getMemoryUsage();
                        float memoryUsage = memory.getMemoryUsage();
                        memoryTotal += memory.getMemoryAvailable() + memoryUsage;
                    }
                    // Sums are truncated to whole numbers: entries (usage 512, available 1536) and
                    // (256, 256) give used 768 and total 2560, shown as "768/2560(MB)".
                    memoryText = new StringBuilder().append((int) memoryUsed).append('/')
                            .append((int) memoryTotal).append("(MB)").toString();
                } else {
                    // A missing state, player state, work state or list shows "-"; an empty list
                    // gives "0/0(MB)".
                    memoryText = "-";
                }
                TerminalState abnormalTerminalState = itemHandler.terminalState;
                PlayerState abnormalPlayerState;
                WorkState abnormalWorkState;
                AbnormalState abnormalState;
                if (abnormalTerminalState != null && (abnormalPlayerState = abnormalTerminalState.getPlayerState()) != null
                        && (abnormalWorkState = abnormalPlayerState.getWorkState()) != null) {
                    abnormalState = abnormalWorkState.getAbnormalState();
                } else {
                    abnormalState = null;
                }
                // No abnormal state anywhere along the chain shows the dash string resource.
                if (abnormalState == null) {
                    abnormalStateText = R.string.dash;
                } else {
                    switch (abnormalState) {
                        case ABNORMAL:
                            abnormalStateText = R.string.kAbnormal;
                            break;
                        case NORMAL:
                            abnormalStateText = R.string.kNormal;
                            break;
                        default:
                            // Any enum constant other than the two handled ones throws instead of
                            // showing a row.
                            throw new NoWhenBranchMatchedException();
                    }
                }
                TerminalState characteristicState = itemHandler.terminalState;
                PlayerState characteristicPlayerState;
                BasicInfo characteristicBasicInfo;
                // The chain stops at the first null link, and any null, including a null code,
                // leaves "-"; the version, MAC, hardware and system version rows follow the same
                // rule.
                if (characteristicState == null || (characteristicPlayerState = characteristicState.getPlayerState()) == null
                        || (characteristicBasicInfo = characteristicPlayerState.getBasicInfo()) == null
                        || (characteristicCode = characteristicBasicInfo.getCharacteristicCode()) == null) {
                    characteristicCode = "-";
                }
                TerminalState versionState = itemHandler.terminalState;
                PlayerState versionPlayerState;
                BasicInfo versionBasicInfo;
                if (versionState == null || (versionPlayerState = versionState.getPlayerState()) == null
                        || (versionBasicInfo = versionPlayerState.getBasicInfo()) == null
                        || (version = versionBasicInfo.getVersion()) == null) {
                    version = "-";
                }
                TerminalState macState = itemHandler.terminalState;
                PlayerState macPlayerState;
                WorkState macWorkState;
                if (macState == null || (macPlayerState = macState.getPlayerState()) == null
                        || (macWorkState = macPlayerState.getWorkState()) == null
                        || (macAddress = macWorkState.getMacAddress()) == null) {
                    macAddress = "-";
                }
                TerminalState resolutionState = itemHandler.terminalState;
                TerminalResolution terminalResolution;
                // The row shows width and height joined by "*", such as "1920*1080"; a missing
                // state or resolution shows "-".
                if (resolutionState == null || (terminalResolution = resolutionState.getResolution()) == null
                        || (resolutionText = terminalResolution.getWidth() + "*" + terminalResolution.getHeight()) == null) {
                    resolutionText = "-";
                }
                // currentState is kept past this block; after it, the terminal name is read from
                // it.
                currentState = itemHandler.terminalState;
                PlayerState registerPlayerState;
                BasicInfo registerBasicInfo;
                CharSequence registerTime;
                if (currentState != null && (registerPlayerState = currentState.getPlayerState()) != null
                        && (registerBasicInfo = registerPlayerState.getBasicInfo()) != null) {
                    registerTime = registerBasicInfo.getRegisterTime();
                } else {
                    registerTime = null;
                }
                // A null or empty register time keeps the "-" default and is not parsed.
                boolean registerTimeEmpty = registerTime == null || registerTime.length() == 0;
                registerTimeText = "-";
                if (!registerTimeEmpty) {
                    // The register time is read a second time here; a null at this point throws
                    // NullPointerException.
                    TerminalState formatState = itemHandler.terminalState;
                    PlayerState formatPlayerState;
                    BasicInfo formatBasicInfo;
                    String registerTimeValue;
                    if (formatState != null && (formatPlayerState = formatState.getPlayerState()) != null
                            && (formatBasicInfo = formatPlayerState.getBasicInfo()) != null) {
                        registerTimeValue = formatBasicInfo.getRegisterTime();
                    } else {
                        registerTimeValue = null;
                    }
                    if (registerTimeValue == null) {
                        Intrinsics.throwNpe();
                    }
                    // register time comes in one of two formats, told apart by a '-'
                    registerTimeText = StringsKt.contains(registerTimeValue, "-", false)
                            ? org.joda.time.DateTime.parse(registerTimeValue, org.joda.time.format.ISODateTimeFormat.dateTimeNoMillis()).toString("yyyy-MM-dd HH:mm:ss")
                            : org.joda.time.DateTime.parse(registerTimeValue, org.joda.time.format.ISODateTimeFormat.basicDateTimeNoMillis()).toString("yyyy-MM-dd HH:mm:ss");
                }
                // disk: used/total, MB converted to GB
                TerminalState diskState = itemHandler.terminalState;
                PlayerState diskPlayerState;
                WorkState diskWorkState;
                List<Disk> diskList;
                // Used and total are summed in MB the same way as memory, then divided by 1024 and
                // formatted to three decimals.
                if (diskState != null && (diskPlayerState = diskState.getPlayerState()) != null
                        && (diskWorkState = diskPlayerState.getWorkState()) != null
                        && (diskList = diskWorkState.getDiskList()) != null) {
                    float diskTotal = 0.0F;
                    float diskUsed = 0.0F;
                    for (Disk disk : diskList) {
                        diskUsed = disk.getDiskUsage() + diskUsed;
                        float diskUsage = disk.getDiskUsage();
                        diskTotal = disk.getDiskAvailable() + diskUsage + diskTotal;
                    }
                    Object[] usedArgs = new Object[1];
                    float mbPerGb = 1024;
                    usedArgs[0] = diskUsed / mbPerGb;
                    // Usage 2048 and available 6144 give "2.000/8.000(GB)"; String.format follows
                    // the default locale, so the decimal mark may be a comma.
                    String usedText = String.format("%.3f", Arrays.copyOf(usedArgs, usedArgs.length));
                    Object[] totalArgs = {diskTotal / mbPerGb};
                    String totalText = String.format("%.3f", Arrays.copyOf(totalArgs, totalArgs.length));
                    diskText = usedText + "/" + totalText + "(GB)";
                } else {
                    diskText = "-";
                }
                TerminalState systemState = itemHandler.terminalState;
                PlayerState systemPlayerState;
                BasicInfo systemBasicInfo;
                if (systemState == null || (systemPlayerState = systemState.getPlayerState()) == null
                        || (systemBasicInfo = systemPlayerState.getBasicInfo()) == null
                        || (systemVersion = systemBasicInfo.getSystemVersion()) == null) {
                    systemVersion = "-";
                }
                // The active flag sets the look of the name view (mName) at the end of this
                // method.
                active = itemHandler.active;
                TerminalState installState = itemHandler.terminalState;
                InstallType installType;
                if (installState != null) {
                    installType = installState.getInstallType();
                } else {
                    installType = null;
                }
                // A missing install type shows the dash string resource; horizontal maps to
                // kLandscape and vertical to kPortrait.
                if (installType == null) {
                    installTypeText = R.string.dash;
                } else {
                    switch (installType) {
                        case HORIZONTAL:
                            installTypeText = R.string.kLandscape;
                            break;
                        case VERTICAL:
                            installTypeText = R.string.kPortrait;
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                }
                TerminalState hardwareState = itemHandler.terminalState;
                PlayerState hardwarePlayerState;
                BasicInfo hardwareBasicInfo;
                if (hardwareState == null || (hardwarePlayerState = hardwareState.getPlayerState()) == null
                        || (hardwareBasicInfo = hardwarePlayerState.getBasicInfo()) == null
                        || (hardwareVersion = hardwareBasicInfo.getHardwareVersion()) == null) {
                    hardwareVersion = "-";
                }
                TerminalState temperatureState = itemHandler.terminalState;
                // The row stays "-" unless the work state is present.
                temperatureText = "-";
                if (temperatureState != null) {
                    PlayerState temperaturePlayerState = temperatureState.getPlayerState();
                    if (temperaturePlayerState != null) {
                        WorkState temperatureWorkState = temperaturePlayerState.getWorkState();
                        if (temperatureWorkState != null) {
                            int temperature = temperatureWorkState.getTemperature();
                            String temperatureValue;
                            // A temperature of 0 counts as no reading and shows "-"; 42 shows "42"
                            // followed by the unit character.
                            if (temperature != 0) {
                                temperatureValue = temperature + "\u2103";
                            } else {
                                temperatureValue = "-";
                            }
                            if (temperatureValue != null) {
                                temperatureText = temperatureValue;
                            }
                        }
                    }
                }
                TerminalState switchState = itemHandler.terminalState;
                PlayerState switchPlayerState;
                TimingPlan switchTimingPlan;
                BooleanWrap switchPlan;
                Boolean switchEnabled;
                if (switchState != null && (switchPlayerState = switchState.getPlayerState()) != null
                        && (switchTimingPlan = switchPlayerState.getTimingPlan()) != null
                        && (switchPlan = switchTimingPlan.getSwitchPlan()) != null) {
                    switchEnabled = switchPlan.isEnabled();
                } else {
                    switchEnabled = null;
                }
                // BooleanWrap.isEnabled is three-way: true gives kEnabled, false gives kDisabled,
                // and null or a missing link gives the dash resource.
                boolean switchOn = Intrinsics.areEqual(switchEnabled, Boolean.valueOf(true));
                // The volume row starts as kEnabled and is changed below only when the volume plan
                // is not exactly true.
                volumePlanText = R.string.kEnabled;
                if (switchOn) {
                    switchPlanText = R.string.kEnabled;
                } else if (Intrinsics.areEqual(switchEnabled, Boolean.valueOf(false))) {
                    switchPlanText = R.string.kDisabled;
                } else {
                    if (switchEnabled != null) {
                        throw new NoWhenBranchMatchedException();
                    }
                    switchPlanText = R.string.dash;
                }
                // serial number followed by host name or IP address
                TerminalState addressState = itemHandler.terminalState;
                // With a host-name format the text is the serial number, a slash and the host
                // name. Otherwise the IP address follows, or "-" when the address or its IP is
                // missing. A missing terminal state, player state or work state
                // leaves the line blank rather than "-".
                PlayerState addressPlayerState;
                WorkState addressWorkState;
                if (addressState != null && (addressPlayerState = addressState.getPlayerState()) != null
                        && (addressWorkState = addressPlayerState.getWorkState()) != null) {
                    TerminalAddress terminalAddress = addressWorkState.getTerminalAddress();
                    // Host-name addressing puts the host name after the slash. Any other format,
                    // or no address at all, goes to the IP branch.
                    if (terminalAddress != null && terminalAddress.getAddressingFormatType() == AddressingFormatType.HOST_NAME) {
                        serialAddress = addressState.getSerialNo() + "/" + terminalAddress.getHostName();
                    } else {
                        StringBuilder builder = new StringBuilder().append(addressState.getSerialNo()).append('/');
                        IpAddress ipAddress = terminalAddress != null ? terminalAddress.getIpAddress() : null;
                        // The IP text comes from IpAddressKt.getAvailableIp; with no address or no
                        // IP address object, "-" follows the slash.
                        serialAddress = builder.append(ipAddress != null ? IpAddressKt.getAvailableIp(ipAddress) : "-").toString();
                    }
                    if (serialAddress == null) {
                        serialAddress = "";
                    }
                } else {
                    serialAddress = "";
                }
                TerminalState volumeState = itemHandler.terminalState;
                PlayerState volumePlayerState;
                TimingPlan volumeTimingPlan;
                BooleanWrap volumePlan;
                Boolean volumeEnabled;
                if (volumeState != null && (volumePlayerState = volumeState.getPlayerState()) != null
                        && (volumeTimingPlan = volumePlayerState.getTimingPlan()) != null
                        && (volumePlan = volumeTimingPlan.getVolumePlan()) != null) {
                    volumeEnabled = volumePlan.isEnabled();
                } else {
                    volumeEnabled = null;
                }
                // The same three-way mapping as the switch plan: false gives kDisabled and null
                // gives the dash resource.
                if (!Intrinsics.areEqual(volumeEnabled, Boolean.valueOf(true))) {
                    if (Intrinsics.areEqual(volumeEnabled, Boolean.valueOf(false))) {
                        volumePlanText = R.string.kDisabled;
                    } else {
                        if (volumeEnabled != null) {
                            throw new NoWhenBranchMatchedException();
                        }
                        volumePlanText = R.string.dash;
                    }
                }
                // average CPU utilization over all CPUs
                TerminalState cpuState = itemHandler.terminalState;
                PlayerState cpuPlayerState;
                WorkState cpuWorkState;
                List<Cpu> cpuList;
                // A list of CPU utilizations is averaged and shown with two decimals and a percent
                // sign.
                if (cpuState != null && (cpuPlayerState = cpuState.getPlayerState()) != null
                        && (cpuWorkState = cpuPlayerState.getWorkState()) != null
                        && (cpuList = cpuWorkState.getCpuList()) != null) {
                    ArrayList<Float> utilizations = new ArrayList<>(ViewUtils.collectionSizeOrDefault(cpuList, 10));
                    for (Cpu cpu : cpuList) {
                        utilizations.add((float) cpu.getCpuUtilization());
                    }
                    Iterator<Float> iterator = utilizations.iterator();
                    double sum = 0.0;
                    int count = 0;
                    while (iterator.hasNext()) {
                        sum += (double) ((Number) iterator.next()).floatValue();
                        // Counts past Integer.MAX_VALUE wrap to a negative value, which throws
                        // instead of producing a wrong average.
                        if (++count < 0) {
                            CollectionsKt.throwCountOverflow();
                        }
                    }
                    // Utilizations 30 and 45 give 75 / 2 = "37.50%". An empty list divides nothing
                    // and formats NaN as "NaN%".
                    Object[] averageArgs = {count == 0 ? Double.NaN : sum / count};
                    cpuText = String.format("%.2f%%", Arrays.copyOf(averageArgs, averageArgs.length));
                } else {
                    cpuText = "-";
                }
                // The name is reset here and set below only when currentState is present.
                terminalName = null;
            } else {
                // With no UiState, rows get null text or resource id 0, and these are still
                // written to the views because the handler bit is set.
                currentState = null;
                installTypeText = 0;
                volumePlanText = 0;
                serialAddress = null;
                terminalName = null;
                cpuText = null;
                macAddress = null;
                resolutionText = null;
                hardwareVersion = null;
                registerTimeText = null;
                memoryText = null;
                characteristicCode = null;
                version = null;
                temperatureText = null;
                diskText = null;
                systemVersion = null;
                abnormalStateText = 0;
                active = false;
                switchPlanText = 0;
            }
            if (currentState != null) {
                // The terminal name comes from the same terminalState; a missing state leaves the
                // name view with null text.
                terminalName = currentState.getTerminalName();
            }
        } else {
            // These values are not used: the view writes that read them run only under the same
            // handler mask.
            installTypeText = 0;
            terminalName = null;
            diskText = null;
            macAddress = null;
            resolutionText = null;
            memoryText = null;
            temperatureText = null;
            cpuText = null;
            characteristicCode = null;
            registerTimeText = null;
            systemVersion = null;
            hardwareVersion = null;
            version = null;
            serialAddress = null;
            volumePlanText = 0;
            switchPlanText = 0;
            abnormalStateText = 0;
            active = false;
        }
        boolean refreshing;
        Result image;
        // Mask 0x17 covers the view model, image, terminal-state and full-refresh bits. The image
        // and spinner values are computed only when one of them changed.
        if ((dirtyFlags & 0x17L) != 0L) {
            if ((dirtyFlags & 0x13L) != 0L) {
                LiveData imageData = item != null ? item.getImage() : null;
                // Registering in slot 1 makes a later change to the image LiveData call onChange1
                // and trigger another pass.
                updateLiveDataRegistration(1, imageData);
                if (imageData != null) {
                    image = (Result) imageData.getValue();
                } else {
                    image = null;
                }
            } else {
                image = null;
            }
            if ((dirtyFlags & 0x15L) != 0L) {
                LiveData<Resource<TerminalState>> stateData;
                if (item != null) {
                    stateData = item.getTerminalState();
                } else {
                    stateData = null;
                }
                // Registering in slot 2 makes a change in loading status call onChange2, which
                // updates the spinner.
                updateLiveDataRegistration(2, stateData);
                Resource<TerminalState> resource;
                if (stateData != null) {
                    resource = stateData.getValue();
                } else {
                    resource = null;
                }
                // The spinner shows only while the resource status is LOADING; a null LiveData,
                // value or resource counts as not loading.
                if ((resource != null ? resource.status : null) == NetworkStatus.LOADING) {
                    refreshing = true;
                } else {
                    refreshing = false;
                }
            } else {
                refreshing = false;
            }
        } else {
            refreshing = false;
            image = null;
        }
        // The spinner color and the refresh listener are set only on a full refresh, which happens
        // once at construction.
        if ((dirtyFlags & 0x10L) != 0L) {
            SwipeRefreshLayout layout = refreshLayout;
            ViewUtils.setColorSchemeColor(layout, ViewDataBinding.getColorFromResource(layout, R.color.colorAccent));
            refreshLayout.setOnRefreshListener(mCallback42);
        }
        if ((dirtyFlags & 0x15L) != 0L) {
            // Runs when the view model or its terminal-state LiveData changed, so a loading state
            // started elsewhere also shows the spinner.
            refreshLayout.setRefreshing(refreshing);
        }
        // Numeric rows are set from string resource ids, and the other rows from computed text.
        if (itemHandlerDirty != 0L) {
            TextItemViewBindings.setTextRes(installTypeItem, installTypeText);
            TextItemViewBindings.setText(resolutionItem, resolutionText);
            TextItemViewBindings.setText(macAddressItem, macAddress);
            TextItemViewBindings.setTextRes(abnormalStateItem, abnormalStateText);
            TextItemViewBindings.setText(memoryItem, memoryText);
            TextItemViewBindings.setText(cpuItem, cpuText);
            TextItemViewBindings.setText(temperatureItem, temperatureText);
            TextItemViewBindings.setText(diskItem, diskText);
            TextItemViewBindings.setTextRes(switchPlanItem, switchPlanText);
            TextItemViewBindings.setTextRes(volumeItem, volumePlanText);
            TextViewBindingAdapter.setText(terminalNameView, terminalName);
            TextViewBindingAdapter.setText(serialAddressView, serialAddress);
            TextItemViewBindings.setText(versionItem, version);
            TextItemViewBindings.setText(hardwareVersionItem, hardwareVersion);
            TextItemViewBindings.setText(systemVersionItem, systemVersion);
            TextItemViewBindings.setText(registerTimeItem, registerTimeText);
            TextItemViewBindings.setText(characteristicItem, characteristicCode);
            ViewUtils.setActive(mName, active);
        }
        if ((dirtyFlags & 0x13L) != 0L) {
            // Needs the binding component to be an ImageBindingHolder; any other component type
            // fails with ClassCastException here.
            ImageBindings imageBindings = ((ImageBindingHolder) mBindingComponent).imageBindings;
            ImageView statusIcon = this.mStatusIcon;
            Drawable placeholder = ViewDataBinding.getDrawableFromResource(statusIcon, R.drawable.images_default);
            int black = ViewDataBinding.getColorFromResource(this.mStatusIcon, android.R.color.black);
            // The status icon is loaded from the image Result, with the default image drawable as
            // placeholder and a plain black ColorDrawable as the last argument.
            imageBindings.loadImage(statusIcon, image, placeholder, new ColorDrawable(black));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the full-refresh bit, means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs the flags. That is enough because 0x10 is part of every
            // mask tested in executeBindings, so all branches run.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public void setHandler(TerminalDetailViewModel.UiState handler) {
        // Same as setItemHandler: the UiState is stored and bit 0x8 is flagged.
        setItemHandler(handler);
    }

    @Override
    public void setItem(TerminalDetailViewModel TerminalInfo) {
        // Observes the view model in slot 0, so its whole-object changes reach onChange0.
        updateRegistration(0, TerminalInfo);
        this.mItem = TerminalInfo;
        synchronized (this) {
            // Bit 0x1 re-reads the image and terminal-state LiveData. Text rows are untouched
            // because they depend only on the UiState.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Sends each observer slot to its handler; slots other than 0, 1 and 2 are ignored and
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChange0(fieldId);
            case 1 :
                return onChange1(fieldId);
            case 2 :
                return onChange2(fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for the itemHandler and viewModel ids, so the caller can tell that any
        // other id was not accepted.
        boolean variableSet = true;
        if (com.hikvision.focsign.mobile.BR.itemHandler == variableId) {
            setItemHandler((TerminalDetailViewModel.UiState) variable);
        }
        else if (BR.viewModel == variableId) {
            setItem((TerminalDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
