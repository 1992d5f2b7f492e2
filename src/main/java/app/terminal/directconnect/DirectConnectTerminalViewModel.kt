/*
 * Holds the state of one terminal's detail page and turns page actions into device requests.
 * Fields marked @get:Bindable feed data binding and call notifyPropertyChanged when set. Each
 * command has a private request MutableLiveData whose switchMap starts a repository call or an
 * executor task, and a matching public result LiveData that reports its Resource.
 * refreshDeviceState reads capabilities, plans and settings in parallel coroutines, while
 * terminalSelection drives the terminal state and picture loads. Confirmed commands record
 * currentOperation first, so shutdownResult can copy it into the power, play or insert state on
 * success; plan edits are collected here before the enable toggle sends the whole plan.
 */
package app.terminal.directconnect

import android.app.Application
import androidx.databinding.Bindable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import app.base.ObservableViewModel
import app.common.data.NetworkStatus
import app.common.data.Resource
import app.common.data.Result
import app.common.event.Event
import app.common.event.toEvent
import log.core.Logger
import app.ralrato.api.ServerRouter.ServerType as ServerType2
import app.dispatch.UserRepository
import app.analytics.AnalyticsTracker
import app.data.picture.TerminalPictureStore
import app.filter.SingleLiveEvent
import app.operate.factory.ResetDefaultTask
import app.operate.factory.SetResolutionTask
import app.operate.factory.SetScreenOrientationTask
import app.operate.factory.SetTerminalNameTask
import app.operate.factory.SetTimeZoneTask
import app.operate.factory.TerminalRepository
import app.operate.factory.runAsResult
import com.hikvision.focsign.mobile.BR
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.AddressingFormatType
import com.hikvision.ralrato.obj.InsertState
import com.hikvision.ralrato.obj.InsertType
import com.hikvision.ralrato.obj.OperateType
import com.hikvision.ralrato.obj.PlayState
import com.hikvision.ralrato.obj.dto.availableIp
import com.hikvision.ralrato.obj.dto.directconnect.TimePlanType
import com.hikvision.ralrato.obj.dto.jsoncompat.insert.InsertPlayControl
import com.hikvision.ralrato.obj.dto.terminal.ControlParam
import com.hikvision.ralrato.obj.dto.terminal.DailyPlan
import com.hikvision.ralrato.obj.dto.terminal.Day
import com.hikvision.ralrato.obj.dto.terminal.DayOfWeek
import com.hikvision.ralrato.obj.dto.terminal.OutputMode
import com.hikvision.ralrato.obj.dto.terminal.ScreenOrientation
import com.hikvision.ralrato.obj.dto.terminal.SwitchPlan
import com.hikvision.ralrato.obj.dto.terminal.SwitchSpanItem
import com.hikvision.ralrato.obj.dto.terminal.SwitchType
import com.hikvision.ralrato.obj.dto.terminal.TerminalPlayInfo
import com.hikvision.ralrato.obj.dto.terminal.TerminalResolutionRatio
import com.hikvision.ralrato.obj.dto.terminal.TerminalState
import com.hikvision.ralrato.obj.dto.terminal.TimeZoneConfig
import com.hikvision.ralrato.obj.dto.terminal.VolumeDailyPlan
import com.hikvision.ralrato.obj.dto.terminal.VolumeDay
import com.hikvision.ralrato.obj.dto.terminal.VolumePlan
import com.hikvision.ralrato.obj.dto.terminal.VolumeSpanItem
import com.hikvision.ralrato.obj.dto.terminal.VolumeWeeklyPlan
import com.hikvision.ralrato.obj.dto.terminal.WeeklyPlan
import com.hikvision.ralrato.obj.vo.schedule.PlayScheduleSpan
import java.io.File
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime

/**
 * repository serves terminal calls, and its executor runs the set tasks. deviceConfig supplies the
 * session server type and the API used for log export. terminalController records restart,
 * stop-insert and clear actions. playScheduleRepository loads and clears the terminal picture.
 */
@Suppress("TooManyFunctions", "UndocumentedPublicClass", "KDocMissingDocumentation")
class DirectConnectTerminalViewModel(
    val application: Application,
    val repository: TerminalRepository,
    private val deviceConfig: UserRepository,
    private val terminalController: AnalyticsTracker,
    private val playScheduleRepository: TerminalPictureStore
) : ObservableViewModel() {

    companion object {
        /**
         * Day keys in Monday-first order. Index i becomes day number i + 1 and the DayOfWeek
         * looked up by that key, and the weekly plan readers match device days against these same
         * strings.
         */
        private val Weekdays = arrayOf(
                "monday",
                "tuesday",
                "wednesday",
                "thursday",
                "friday",
                "saturday",
                "sunday")

        /**
         * Today's date as yyyy-MM-dd, taken once when the companion is first used. Span times in
         * HH:mm are prefixed with it so they can be parsed as full date-times, so a view model
         * kept past midnight still uses the earlier date.
         */
        val DateFormat: String = DateTime().toString("yyyy-MM-dd")

        fun Int.intToString() = toString()

        /**
         * Gives the localized label for START_PLAY or STOP_PLAY, and "-" for every other type.
         */
        fun OperateType.playOperateLabel(application: Application) = when (this) {
            OperateType.START_PLAY -> application.getString(R.string.kSchedulePlay)
            OperateType.STOP_PLAY -> application.getString(R.string.kScheduleStop)
            else -> "-"
        }

        fun OutputMode.outputModeLabel() = when (this) {
            OutputMode.HDMI -> "HDMI"
            OutputMode.DVI -> "DVI"
            else -> "-"
        }

        /**
         * Same scheme as playOperateLabel, for INSERT and STOP_INSERT.
         */
        fun OperateType.insertOperateLabel(application: Application) = when (this) {
            OperateType.INSERT -> application.getString(R.string.kInserting)
            OperateType.STOP_INSERT -> application.getString(R.string.kInsertStop)
            else -> "-"
        }

        fun formatLevel(level: Int) = level.intToString()

        /**
         * Binding-friendly wrappers: a null mode, type or application yields "-" instead of a
         * label.
         */
        fun outputModeText(mode: OutputMode?) = mode?.outputModeLabel() ?: "-"

        fun operationText(type: OperateType?, application: Application?) =
            if (type != null && application != null) type.insertOperateLabel(application) else "-"

        fun playInfoText(type: OperateType?, application: Application?) =
            if (type != null && application != null) type.playOperateLabel(application) else "-"
    }

    /**
     * Capability flags written only by refreshDeviceState; they stay false until the capability
     * calls succeed.
     */
    @get:Bindable
    var supportSwitchPlan = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.supportSwitchPlan)
        }

    @get:Bindable
    var supportVolumePlan = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.supportVolumePlan)
        }

    @get:Bindable
    var supportResolution = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.supportResolution)
        }

    /**
     * switchEnabled and volumeEnabled mirror the device plan toggles. requestSwitchEnabled and
     * requestVolumeEnabled set them right after sending, before the device answers.
     */
    @get:Bindable
    var switchEnabled = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.switchEnabled)
        }

    @get:Bindable
    var volume = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.volume)
        }

    @get:Bindable
    var volumeEnabled = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.volumeEnabled)
        }

    @get:Bindable
    var brightness = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.brightness)
        }

    /**
     * Set from getScreenBrightnessCap rather than from a power reading; when it is false, the
     * brightness is not read.
     */
    @get:Bindable
    var powerOn = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.powerOn)
        }

    /**
     * width and height have no notifying setters, so whoever changes them must call
     * notifyPropertyChanged(BR.resolution), as refreshDeviceState and requestResolution do.
     */
    var width = 0

    var height = 0

    /**
     * Example: 1920 and 1080 give "1920*1080"; a zero in either gives "-".
     */
    @get:Bindable
    val resolution: String
        get() = if (width != 0 && height != 0) "$width*$height" else "-"

    /**
     * terminalId and terminalName must be set before loadTerminal. Every command targets
     * listOf(terminalId), and terminalName is also passed as the old name to SetTerminalNameTask.
     */
    var terminalId = 1

    /**
     * Makes loadTerminal act only once per view model; later reloads go through refresh.
     */
    private var initialLoad = true

    var terminalName = ""

    /**
     * True when the session's server type is DirectConnect; read once at construction.
     */
    val directConnect = deviceConfig.session.serverType == ServerType2.DirectConnect

    /**
     * Setting an (id, name) pair restarts both loads below. Re-setting the same pair also restarts
     * them, which refresh relies on.
     */
    val terminalSelection = MutableLiveData<Pair<Int, String>>()

    val terminalState: LiveData<Resource<TerminalState>> = Transformations.switchMap(terminalSelection) { (id, _) ->
        repository.getTerminalState(id)
    }

    /**
     * The pair's second element, terminalName, goes to loadPicture as its second argument.
     */
    val playInfo: LiveData<Result<String>> = Transformations.switchMap(terminalSelection) { (id, ip) ->
        playScheduleRepository.loadPicture(id, ip, true)
    }

    @get:Bindable
    var serialNo = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.serialNo)
        }

    @get:Bindable
    var address = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.address)
        }

    /**
     * powerOperation, playOperation and insertOperation hold the terminal's current state, not the
     * next command; switchPower and switchPlay offer the opposite operation. NONE in playOperation
     * means the play state was never read.
     */
    @get:Bindable
    var powerOperation = OperateType.POWER_ON
        set(value) {
            field = value
            notifyPropertyChanged(BR.powerOperation)
        }

    @get:Bindable
    var playOperation = OperateType.NONE
        set(value) {
            field = value
            notifyPropertyChanged(BR.playOperation)
        }

    @get:Bindable
    var insertOperation = OperateType.NONE
        set(value) {
            field = value
            notifyPropertyChanged(BR.insertOperation)
        }

    @get:Bindable
    var screenOrientation = ScreenOrientation.ZeroDegree
        set(value) {
            field = value
            notifyPropertyChanged(BR.screenOrientation)
        }

    @get:Bindable
    var outputMode = OutputMode.SELFDEFINE
        set(value) {
            field = value
            notifyPropertyChanged(BR.outputMode)
        }

    @get:Bindable
    var timeZoneConfig = TimeZoneConfig.EastEighth
        set(value) {
            field = value
            notifyPropertyChanged(BR.timeZoneConfig)
        }

    /**
     * Carries a message resource and the action to run on confirmation. Nothing is sent until the
     * observer invokes the action.
     */
    val confirmDialog = SingleLiveEvent<Pair<Int, () -> Unit>>()

    /**
     * A string resource id for the page to show, also exposed as messageDialog.
     */
    val errorMessage = MutableLiveData<Int>()

    private val insertControl = MutableLiveData<InsertPlayControl>()

    /**
     * Each request LiveData works the same way: assigning a value makes its switchMap start one
     * call and emit that call's Resources, replacing the previous source. switchMap reacts only
     * while its result has an active observer. A request set with no observer therefore runs once
     * an observer attaches, with only the latest value.
     */
    val insertResult: LiveData<Event<Resource<Unit>>> = Transformations.switchMap(insertControl) { param ->
        repository.insertPlay(param)
    }.toEvent()

    private val operateRequest = MutableLiveData<Pair<OperateType, List<Int>>>()

    /**
     * Power, play, reboot and stop-insert share this stream; ControlParam carries the type and the
     * terminal numbers.
     */
    val operateResult: LiveData<Event<Resource<Unit>>> = Transformations.switchMap(operateRequest) { (type, indexes) ->
        val param = ControlParam(type, indexes)
        repository.controlTerminals(param)
    }.toEvent()

    private val clearRequest = MutableLiveData<List<Int>>()

    /**
     * Content clearing is sent as a TerminalPlayInfo that holds only the terminal numbers.
     */
    val clearResult: LiveData<Event<Resource<Unit>>> = Transformations.switchMap(clearRequest) { indexes ->
        val param = TerminalPlayInfo(terminalNoList = indexes)
        repository.playInfo(param)
    }.toEvent()

    private val resetRequest = MutableLiveData<Unit>()

    /**
     * Unlike the repository calls, the task streams create their own MutableLiveData, post
     * loading, and hand it to a task on repository.executor to report into.
     */
    val resetResult: LiveData<Event<Resource<Unit>>> = Transformations.switchMap(resetRequest) {
        val result = MutableLiveData<Resource<Unit>>()
        result.postValue(Resource.loading())
        repository.executor.execute(ResetDefaultTask(result, repository))
        result
    }.toEvent()

    private val orientationRequest = MutableLiveData<ScreenOrientation>()

    val orientationResult: LiveData<Event<Resource<ScreenOrientation>>> =
        Transformations.switchMap(orientationRequest) { orientation ->
            val result = MutableLiveData<Resource<ScreenOrientation>>()
            result.postValue(Resource.loading())
            repository.executor.execute(SetScreenOrientationTask(result, repository, orientation))
            result
        }.toEvent()

    private val brightnessRequest = MutableLiveData<Int>()

    /**
     * IntExecutorAction kind 0 sets brightness; kind 1, below, sets volume.
     */
    val brightnessResult: LiveData<Event<Resource<Int>>> =
        Transformations.switchMap(brightnessRequest, IntExecutorAction(0, this)).toEvent()

    private val volumeRequest = MutableLiveData<Int>()

    val volumeResult: LiveData<Event<Resource<Int>>> =
        Transformations.switchMap(volumeRequest, IntExecutorAction(1, this)).toEvent()

    private val resolutionRequest = MutableLiveData<TerminalResolutionRatio>()

    val resolutionResult: LiveData<Event<Resource<Unit>>> =
        Transformations.switchMap(resolutionRequest) { ratio ->
            val result = MutableLiveData<Resource<Unit>>()
            result.postValue(Resource.loading())
            repository.executor.execute(SetResolutionTask(result, repository, ratio))
            result
        }.toEvent()

    /**
     * Carries the device zone string built by requestTimeZone, not the TimeZoneConfig.
     */
    private val hikTimeZone = MutableLiveData<String>()

    val hikTimeZoneResult: LiveData<Event<Resource<Unit>>> = Transformations.switchMap(hikTimeZone) { timeZone ->
        val result = MutableLiveData<Resource<Unit>>()
        result.postValue(Resource.loading())
        repository.executor.execute(SetTimeZoneTask(result, repository, timeZone))
        result
    }.toEvent()

    /**
     * The zone the user last picked; timeZoneConfig instead holds the value read from the device.
     */
    var timeZoneConfigValue = TimeZoneConfig.EastEighth
        private set

    private val nameRequest = MutableLiveData<String>()

    /**
     * SetTerminalNameTask receives the current terminalName and the new name; terminalName itself
     * is not changed here.
     */
    val nameResult: LiveData<Event<Resource<String>>> = Transformations.switchMap(nameRequest) { name ->
        val result = MutableLiveData<Resource<String>>()
        result.postValue(Resource.loading())
        repository.executor.execute(SetTerminalNameTask(result, repository, terminalName, name))
        result
    }.toEvent()

    /**
     * The command last confirmed, which shutdownResult applies when operateResult succeeds. It is
     * one shared field, so a second command confirmed before the first answers replaces it.
     */
    var currentOperation = OperateType.POWER_ON

    /**
     * Daily switch plan spans; setting them re-notifies hasSwitchPlan.
     */
    var switchSpans: List<PlayScheduleSpan> = emptyList()
        set(value) {
            field = value
            notifyPropertyChanged(BR.hasSwitchPlan)
        }

    /**
     * Plan type sent with the switch plan; applySwitchPlan sets it from the device.
     */
    var timePlanType = TimePlanType.DAY

    /**
     * Weekly switch days in device form, built by updateSwitchWeekSpans or copied from the device
     * plan.
     */
    private var switchDays: List<Day> = emptyList()

    /**
     * Per-day span lists, Monday first, used to edit the weekly switch plan.
     */
    val switchSpanLists = ArrayList<List<PlayScheduleSpan>>()

    /**
     * Volume counterparts of the switch plan fields above; their spans also carry a volume level.
     */
    var volumeSpans: List<PlayScheduleSpan> = emptyList()
        set(value) {
            field = value
            notifyPropertyChanged(BR.hasVolumePlan)
        }

    var volumeTimePlanType = TimePlanType.DAY

    private var volumeDays: List<VolumeDay> = emptyList()

    val volumeSpanLists = ArrayList<List<PlayScheduleSpan>>()

    private val switchEnableRequest = MutableLiveData<Boolean>()

    /**
     * Builds the whole switch plan from timePlanType, switchSpans and switchDays as they are at
     * toggle time, so edits must be stored before requestSwitchEnabled. Both the daily and the
     * weekly parts are sent, whatever the plan type.
     */
    val switchEnableResult: LiveData<Event<Resource<Boolean>>> = Transformations.switchMap(switchEnableRequest) {
        val swtichPlan = SwitchPlan(timePlanType,
                DailyPlan.toDailyPlan(switchSpans),
                WeeklyPlan(switchDays),
                it)
        repository.setSwitchPlan(swtichPlan)
    }.toEvent()

    private val volumeEnableRequest = MutableLiveData<Boolean>()

    /**
     * Built the same way as the switch plan, from the volume fields.
     */
    val volumeEnableResult: LiveData<Event<Resource<Unit>>> = Transformations.switchMap(volumeEnableRequest) {
        val volumePlan = VolumePlan(volumeTimePlanType,
                VolumeDailyPlan.toVolumeDailyPlan(volumeSpans),
                VolumeWeeklyPlan(volumeDays),
                it)
        repository.setVolumePlan(volumePlan)
    }.toEvent()

    /**
     * True when either daily spans or weekly days are present, regardless of timePlanType.
     */
    @get:Bindable
    val hasSwitchPlan: Boolean
        get() = switchSpans.isNotEmpty() || switchDays.isNotEmpty()

    @get:Bindable
    val hasVolumePlan: Boolean
        get() = volumeSpans.isNotEmpty() || volumeDays.isNotEmpty()

    /**
     * Clears the picture store and starts both loads only on the first call; initialLoad becomes
     * false either way.
     */
    fun loadTerminal() {
        if (initialLoad) {
            playScheduleRepository.clear()
            terminalSelection.value = Pair(terminalId, terminalName)
            refreshDeviceState()
        }
        initialLoad = false
    }

    fun refresh() {
        refreshDeviceState()
        // Re-assigning the same pair makes both switchMaps fetch again.
        terminalSelection.value = terminalSelection.value
    }

    /**
     * Starts six independent coroutines on viewModelScope. Each writes only its own fields, and a
     * non-Success result leaves those fields as they were.
     */
    fun refreshDeviceState() {
        viewModelScope.launch {
            val capRet = repository.getInfoPublishCap()
            // Without the capability result, neither plan is read.
            if (capRet !is Result.Success) return@launch
            supportSwitchPlan = capRet.value.supportSwitchPlan
            supportVolumePlan = capRet.value.supportVolumePlan
            if (supportSwitchPlan) {
                val switchRet = repository.getSwitchPlan()
                if (switchRet is Result.Success) {
                    switchEnabled = switchRet.value.enabled
                    switchRet.value.applySwitchPlan()
                }
            }
            if (supportVolumePlan) {
                val volumeRet = repository.getVolumePlan()
                if (volumeRet is Result.Success) {
                    volumeEnabled = volumeRet.value.enabled
                    volumeRet.value.applyVolumePlan()
                }
            }
        }

        viewModelScope.launch {
            val volumeRet = repository.getVolume()
            if (volumeRet is Result.Success) {
                volume = volumeRet.value
            }
        }

        viewModelScope.launch {
            val rotateRet = repository.getScreenDirection()
            if (rotateRet is Result.Success) {
                // Converts the raw direction with ScreenOrientation.from.
                screenOrientation = ScreenOrientation.from(rotateRet.value)
            }
        }

        viewModelScope.launch {
            val managerRet = repository.getTerminalMangerCapabilities()
            if (managerRet is Result.Success) {
                supportResolution = managerRet.value.isSupportResolution
            }
            // If the capability call fails, supportResolution keeps its previous value, and that
            // value decides whether the resolution is read.
            if (!supportResolution) return@launch
            val resolutionRet = repository.getTerminalResolution()
            if (resolutionRet is Result.Success) {
                val resolution = resolutionRet.value
                width = resolution.imageWidth
                height = resolution.imageHeight
                // width and height have no notifying setters, so resolution is notified by hand.
                notifyPropertyChanged(BR.resolution)
                // Any resolution that is not DVI is shown as HDMI.
                outputMode = if (resolution.dvi) OutputMode.DVI else OutputMode.HDMI
            }
        }

        viewModelScope.launch {
            val manualRet = repository.getScreenBrightnessCap()
            if (manualRet !is Result.Success) return@launch
            val manual = manualRet.value
            powerOn = manual
            if (!manual) return@launch
            val brightnessRet = repository.getScreenBrightness()
            if (brightnessRet is Result.Success) {
                brightness = brightnessRet.value
            }
        }

        viewModelScope.launch {
            val timeZoneRet = repository.getTimeZone()
            if (timeZoneRet is Result.Success) {
                timeZoneConfig = TimeZoneConfig.from(timeZoneRet.value)
            }
        }
    }

    /**
     * Asks to stop when playing and to start otherwise. With no known state (NONE), it shows an
     * error instead of a dialog.
     */
    fun switchPlay() {
        val current = playOperation
        if (current == OperateType.NONE) {
            errorMessage.value = R.string.kGetSchedulePlayStatusFail
            return
        }
        if (current == OperateType.START_PLAY) {
            val type = OperateType.STOP_PLAY
            // currentOperation is set inside the action, so only a confirmed command changes it.
            confirmDialog.value = R.string.kConfirmStopPlaySelectedTerminal to {
                currentOperation = type
                operateRequest.value = type to listOf(terminalId)
            }
        } else {
            val type = OperateType.START_PLAY
            confirmDialog.value = R.string.kConfirmStartPlaySelectedTerminal to {
                currentOperation = type
                operateRequest.value = type to listOf(terminalId)
            }
        }
    }

    fun switchPower() {
        // Any state other than POWER_ON is treated as off, so the dialog then offers POWER_ON.
        if (powerOperation == OperateType.POWER_ON) {
            val type = OperateType.POWER_OFF
            confirmDialog.value = R.string.kConfirmPowerOffSelectedTerminal to {
                currentOperation = type
                operateRequest.value = type to listOf(terminalId)
            }
        } else {
            val type = OperateType.POWER_ON
            confirmDialog.value = R.string.kConfirmPowerOnTerminalReLoginTerminal to {
                currentOperation = type
                operateRequest.value = type to listOf(terminalId)
            }
        }
    }

    /**
     * The factory reset runs as a task through resetRequest and leaves currentOperation alone, so
     * shutdownResult does not react to it.
     */
    fun resetDefaultParam() {
        confirmDialog.value = R.string.kResetDefaultParamReLoginTerminal to {
            resetRequest.value = Unit
        }
    }

    fun reboot() {
        val type = OperateType.REBOOT
        // REBOOT is stored in currentOperation, but update ignores it, so no state field changes
        // on success.
        confirmDialog.value = R.string.kConfirmRestartTerminalReLoginTerminal to {
            currentOperation = type
            terminalController.trackTerminalRestart(1)
            operateRequest.value = type to listOf(terminalId)
        }
    }

    fun stopInsert() {
        val type = OperateType.STOP_INSERT
        confirmDialog.value = R.string.kConfirmStopInsertSelectedTerminal to {
            currentOperation = type
            terminalController.trackTerminalStopInsert(1)
            operateRequest.value = type to listOf(terminalId)
        }
    }

    /**
     * Stops character insertion through insertControl rather than operateRequest, so the answer
     * arrives on insertResult.
     */
    fun stopCharacter() {
        confirmDialog.value = R.string.kConfirmStopCharacter to {
            insertControl.value = InsertPlayControl(InsertType.CHARACTER, listOf(terminalId))
        }
    }

    fun clearContent() {
        confirmDialog.value = R.string.kConfirmClearContentSelectedTerminal to {
            terminalController.trackTerminalClear(1)
            clearRequest.value = listOf(terminalId)
        }
    }

    fun requestScreenOrientation(orientation: ScreenOrientation) {
        orientationRequest.value = orientation
    }

    fun requestName(name: String) {
        nameRequest.value = name
    }

    fun requestBrightness(brightness: Int) {
        brightnessRequest.value = brightness
    }

    fun requestVolume(volume: Int) {
        volumeRequest.value = volume
    }

    /**
     * Updates width, height and outputMode locally before the device answers. It then sends them
     * as a TerminalResolutionRatio whose last flag is true only for DVI.
     */
    fun requestResolution(mode: OutputMode, width: Int, height: Int) {
        this.width = width
        this.height = height
        outputMode = mode
        notifyPropertyChanged(BR.resolution)
        resolutionRequest.value = TerminalResolutionRatio("custome", width, height, mode == OutputMode.DVI)
    }

    /**
     * The request is set before switchEnabled, so the plan carries the new flag. switchEnabled
     * changes even if the call later fails.
     */
    fun requestSwitchEnabled(enabled: Boolean) {
        switchEnableRequest.value = enabled
        switchEnabled = enabled
    }

    fun requestVolumeEnabled(enabled: Boolean) {
        volumeEnableRequest.value = enabled
        volumeEnabled = enabled
    }

    fun requestTimeZone(config: TimeZoneConfig) {
        // Records the choice before sending; timeZoneConfig is left as read from the device.
        timeZoneConfigValue = config
        val value = config.value
        // The device expects a POSIX-style zone string, whose sign is the inverse of the GMT offset.
        val hikValue = if (value == "GMT+00:00") {
            "CST+0:00:00"
        } else {
            // Example: "GMT+08:00" gives "CST-8:00:00" and "GMT-05:30" gives "CST+5:30:00". The
            // hour loses its leading zero through toInt, and the minutes are copied. "GMT+00:00"
            // is handled above, so zero comes out as "CST+0:00:00" rather than "CST-0:00:00".
            val converted = if (value.contains("+")) {
                "CST-" + value.substringAfter("+").substringBefore(":").toInt() + ":" +
                        value.substringAfterLast(":") + ":00"
            } else {
                "CST+" + value.substringAfter("-").substringBefore(":").toInt() + ":" +
                        value.substringAfterLast(":") + ":00"
            }
            Logger.d("toHikTimeZone", converted)
            converted
        }
        hikTimeZone.value = hikValue
    }

    /**
     * Tries ISO parsing first, then the basic ISO form without millis, and returns "00:00" if both
     * fail; each failure prints its stack trace. A failed first try leaves the result empty, and
     * that empty result triggers the second try.
     */
    fun formatTime(time: String): String {
        var result = try {
            DateTime.parse(time).toString("HH:mm")
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        if (result.isEmpty()) {
            result = try {
                DateTime.parse(time, org.joda.time.format.ISODateTimeFormat.basicDateTimeNoMillis()).toString("HH:mm")
            } catch (e: Exception) {
                e.printStackTrace()
                "00:00"
            }
        }
        return result
    }

    /**
     * Rebuilds the weekly volume days from per-day span lists, where list[i] is Monday plus i
     * days; the list must hold at most seven entries. An empty list leaves volumeDays empty, so
     * hasVolumePlan may turn false. Each span's HH:mm start and end become DateTimes on
     * DateFormat's date.
     */
    fun updateVolumeWeekSpans(list: List<List<PlayScheduleSpan>>) {
        val days = ArrayList<VolumeDay>()
        if (list.isNotEmpty()) {
            for (i in 0 until 7) {
                days.add(VolumeDay(i + 1, DayOfWeek.from(Weekdays[i]), ArrayList()))
            }
        }
        volumeSpanLists.clear()
        volumeSpanLists.addAll(list)
        list.forEachIndexed { index, spans ->
            days[index].switchSpanList.clear()
            for (span in spans) {
                // Example: a start of "08:30" parses as DateFormat's date at 08:30 in the default
                // zone.
                val begin = DateTime.parse(DateFormat + " " + span.start, org.joda.time.format.DateTimeFormat.forPattern("yyyy-MM-dd HH:mm"))
                val end = DateTime.parse(DateFormat + " " + span.end, org.joda.time.format.DateTimeFormat.forPattern("yyyy-MM-dd HH:mm"))
                days[index].switchSpanList.add(VolumeSpanItem(span.id, span.volume, begin, end))
            }
        }
        volumeDays = days
        notifyPropertyChanged(BR.hasVolumePlan)
    }

    /**
     * Like updateVolumeWeekSpans, but each span becomes two SwitchSpanItems, SWITCH_ON at its
     * start and SWITCH_OFF at its end, with times as ISO strings. Example: a Monday span
     * 08:00–18:00 gives day 1 holding an on item and an off item.
     */
    fun updateSwitchWeekSpans(list: List<List<PlayScheduleSpan>>) {
        val days = ArrayList<Day>()
        if (list.isNotEmpty()) {
            for (i in 0 until 7) {
                days.add(Day(i + 1, DayOfWeek.from(Weekdays[i]), ArrayList()))
            }
        }
        switchSpanLists.clear()
        switchSpanLists.addAll(list)
        list.forEachIndexed { index, spans ->
            (days[index].switchSpanList as ArrayList).clear()
            for (span in spans) {
                val begin = DateTime.parse(DateFormat + " " + span.start, org.joda.time.format.DateTimeFormat.forPattern("yyyy-MM-dd HH:mm")).toString()
                val end = DateTime.parse(DateFormat + " " + span.end, org.joda.time.format.DateTimeFormat.forPattern("yyyy-MM-dd HH:mm")).toString()
                val switchOn = SwitchSpanItem(span.id, SwitchType.SWITCH_ON, begin)
                val switchOff = SwitchSpanItem(span.id, SwitchType.SWITCH_OFF, end)
                (days[index].switchSpanList as ArrayList).add(switchOn)
                (days[index].switchSpanList as ArrayList).add(switchOff)
            }
        }
        switchDays = days
        notifyPropertyChanged(BR.hasSwitchPlan)
    }

    // Switch items come in on/off pairs; each pair becomes one span.
    fun List<SwitchSpanItem>?.toPlayScheduleSpans(): List<PlayScheduleSpan> {
        val spans = ArrayList<PlayScheduleSpan>()
        this ?: return spans
        // size / 2 drops an odd trailing item. Example: [ON 08:00, OFF 18:00] gives a span with id
        // 1 from 08:00 to 18:00; [OFF 18:00, ON 08:00] gives id 2, still starting at 08:00 and
        // ending at 18:00.
        for (i in 0 until size / 2) {
            val first = this[i * 2]
            val second = this[i * 2 + 1]
            spans.add(if (first.switchType == SwitchType.SWITCH_ON) {
                PlayScheduleSpan(1, start = formatTime(first.time.orEmpty()), end = formatTime(second.time.orEmpty()))
            } else {
                PlayScheduleSpan(2, start = formatTime(second.time.orEmpty()), end = formatTime(first.time.orEmpty()))
            })
        }
        return spans
    }

    /**
     * Copies a device switch plan into the edit fields. A null planType sets timePlanType to DAY
     * but matches no branch, so spans and days keep their old values.
     */
    fun SwitchPlan.applySwitchPlan() {
        timePlanType = planType ?: TimePlanType.DAY
        when (planType) {
            TimePlanType.DAY -> {
                switchSpans = (dailyPlan?.switchSpanList ?: emptyList()).toPlayScheduleSpans()
            }
            TimePlanType.WEEKLY -> {
                val dayList = weeklyPlan?.dayList
                switchSpanLists.clear()
                val days = ArrayList<Day>()
                // Looks up each weekday by its key, so after this branch switchSpanLists has seven
                // lists in Monday-first order, empty for days the device omitted. switchDays,
                // however, takes the device's list as it is.
                for ((index, weekday) in Weekdays.withIndex()) {
                    val day = dayList?.firstOrNull { it.dayOfWeek?.value == weekday }
                        ?: Day(index + 1, DayOfWeek.from(weekday), ArrayList())
                    days.add(day)
                }
                for (day in days) {
                    switchSpanLists.add(day.switchSpanList.toPlayScheduleSpans())
                }
                switchDays = weeklyPlan?.dayList ?: ArrayList()
                notifyPropertyChanged(BR.hasSwitchPlan)
            }
            else -> {
            }
        }
    }

    /**
     * Same as applySwitchPlan, except that the when tests volumeTimePlanType, so a null planType
     * is handled as a daily plan. Times are shown as HH:mm, and missing times become empty
     * strings.
     */
    fun VolumePlan.applyVolumePlan() {
        volumeTimePlanType = planType ?: TimePlanType.DAY
        when (volumeTimePlanType) {
            TimePlanType.DAY -> {
                volumeSpans = dailyPlan?.volumeSpanList?.map { item ->
                    PlayScheduleSpan(item.id, start = item.beginTime?.toString("HH:mm").orEmpty(),
                            end = item.endTime?.toString("HH:mm").orEmpty(), volume = item.volume)
                } ?: emptyList()
            }
            TimePlanType.WEEKLY -> {
                val dayList = weeklyPlan?.dayList
                volumeSpanLists.clear()
                val days = ArrayList<VolumeDay>()
                for ((index, weekday) in Weekdays.withIndex()) {
                    val day = dayList?.firstOrNull { it.dayOfWeek?.value == weekday }
                        ?: VolumeDay(index + 1, DayOfWeek.from(weekday), ArrayList())
                    days.add(day)
                }
                for (day in days) {
                    volumeSpanLists.add(day.switchSpanList.map { item ->
                        PlayScheduleSpan(item.id, start = item.beginTime?.toString("HH:mm").orEmpty(),
                                end = item.endTime?.toString("HH:mm").orEmpty(), volume = item.volume)
                    })
                }
                volumeDays = weeklyPlan?.dayList ?: ArrayList()
                notifyPropertyChanged(BR.hasVolumePlan)
            }
            else -> {
            }
        }
    }

    /**
     * A null state shows "-" for serial and address. It leaves the operation fields unchanged, as
     * does a state without playInfo.
     */
    fun applyTerminalState(state: TerminalState?) {
        serialNo = state?.serialNo ?: "-"
        address = if (state != null) {
            val terminalAddress = state.playerState?.workState?.terminalAddress
            // Host-name addressing gives "hostName/serialNo"; otherwise the address is
            // "ip/serialNo".
            if (terminalAddress?.addressingFormatType == AddressingFormatType.HOST_NAME) {
                "${terminalAddress?.hostName}/${state.serialNo}"
            } else {
                // With IP addressing, a missing ipAddress is shown as "-".
                val ipAddress = terminalAddress?.ipAddress
                "${ipAddress?.availableIp ?: "-"}/${state.serialNo}"
            }
        } else {
            "-"
        }
        val info = state?.playerState?.playInfo ?: return
        // Only SCREEN_OFF counts as powered off. It, SCHEDULE_STOP and OTHER_APP count as not
        // playing, so switchPlay then offers START_PLAY.
        powerOperation = if (info.playState == PlayState.SCREEN_OFF) OperateType.POWER_OFF else OperateType.POWER_ON
        playOperation = when (info.playState) {
            PlayState.SCREEN_OFF, PlayState.SCHEDULE_STOP, PlayState.OTHER_APP -> OperateType.STOP_PLAY
            else -> OperateType.START_PLAY
        }
        // Only INSERTSTART counts as inserting.
        insertOperation = if (info.insertState == InsertState.INSERTSTART) OperateType.INSERT else OperateType.STOP_INSERT
    }

    // Below: the names the terminal page (DirectConnectTerminalFragment) and its binding
    // (TerminalDetailBinding) call.

    val resolutionText: String
        get() = resolution

    val playInfo2: LiveData<Result<String>>
        get() = playInfo

    val timeZone2: TimeZoneConfig
        get() = timeZoneConfig

    val messageDialog: LiveData<Int>
        get() = errorMessage

    /**
     * Power, play, reboot and stop-insert commands. A success records the operation that was sent
     * (currentOperation) as the terminal's new power, play or insert state.
     */
    val shutdownResult: LiveData<Event<Resource<Unit>>> = Transformations.map(operateResult) { event ->
        if (event.peek().state == NetworkStatus.SUCCESS) {
            // Runs for each success emitted while shutdownResult is observed; a failure leaves the
            // state fields as they were.
            update(currentOperation)
        }
        event
    }

    /** Records operation as the terminal's new power, play or insert state. */
    fun update(operation: OperateType) {
        // REBOOT and every other type change nothing.
        when (operation) {
            OperateType.POWER_ON, OperateType.POWER_OFF -> powerOperation = operation
            OperateType.START_PLAY, OperateType.STOP_PLAY -> playOperation = operation
            OperateType.INSERT, OperateType.STOP_INSERT -> insertOperation = operation
            else -> { }
        }
    }

    /** The scheduled on/off (switch plan) toggle. */
    val shutdownRebootResult: LiveData<Event<Resource<Boolean>>>
        get() = switchEnableResult

    /** Factory reset; the terminal restarts. */
    val rebootResult: LiveData<Event<Resource<Unit>>>
        get() = resetResult

    /**
     * Despite its name, this is the clear-content result.
     */
    val screenshotResult: LiveData<Event<Resource<Unit>>>
        get() = clearResult

    /**
     * Despite its name, this is the insert-control result, fed by stopCharacter.
     */
    val logReportResult: LiveData<Event<Resource<Unit>>>
        get() = insertResult

    /** Orientation, volume plan toggle and name changes. */
    val settingResult = MediatorLiveData<Any>().apply {
        // Observers receive, as Any, Event values carrying three different Resource types.
        addSource(orientationResult) { value = it }
        addSource(volumeEnableResult) { value = it }
        addSource(nameResult) { value = it }
    }

    val terminalInfoResult: LiveData<Resource<TerminalState>>
        get() = terminalState

    val timeZoneResult: LiveData<Event<Resource<Unit>>>
        get() = hikTimeZoneResult

    /** Fires after a reload, so the page binds its model again. */
    val refreshEvent = MutableLiveData<Unit>()

    private val logExportRequest = MutableLiveData<String>()

    /**
     * Reads the terminal's debug log of one module (playService, communicationService,
     * attendanceService, faceService) and saves it under the app's external files, folder "log".
     */
    val logExportResult: LiveData<Event<Resource<Unit>>> = Transformations.switchMap(logExportRequest) { type ->
        val result = MutableLiveData<Resource<Unit>>(Resource.loading())
        // The read and the file write run on Dispatchers.IO, and the Resource is set back on the
        // scope's dispatcher.
        viewModelScope.launch {
            result.value = withContext(Dispatchers.IO) {
                // A Result.Error becomes a FAILED Resource that carries that Result.
                when (val log = runAsResult { deviceConfig.localPermissions.api.getDebugLog(type) }) {
                    is Result.Success -> {
                        val dir = File(application.getExternalFilesDir(null), "log").apply { mkdirs() }
                        // Overwrites any earlier log file of the same module.
                        File(dir, "$type.log").writeBytes(log.value.bytes())
                        Resource(NetworkStatus.SUCCESS, Unit)
                    }
                    is Result.Error -> Resource(NetworkStatus.FAILED, null, log)
                }
            }
        }
        result
    }.toEvent()

    fun exportLog(type: String) {
        logExportRequest.value = type
    }

    /** Turns the scheduled on/off plan to the other state than [state], the one the switch shows. */
    fun getBlackScreenPlan(state: Boolean) = requestSwitchEnabled(!state)

    /** Turns the volume plan to the other state than [state], the one the switch shows. */
    fun getAutoClosePlan(state: Boolean) = requestVolumeEnabled(!state)

    fun updateHikTimeZone(config: TimeZoneConfig) = requestTimeZone(config)

    /** Shows the power, play and insert buttons for the state last read from the terminal. */
    fun showBottomButton() = applyTerminalState(terminalState.value?.data)

    /**
     * Stores the edits only; nothing reaches the device until the switch plan toggle is sent.
     */
    fun setSwitchSchedules(list: List<List<PlayScheduleSpan>>) = updateSwitchWeekSpans(list)

    fun setVolumeSchedules(list: List<List<PlayScheduleSpan>>) = updateVolumeWeekSpans(list)

    fun requestPowerToggle() = switchPower()

    fun requestReboot() = reboot()

    fun requestPlayToggle() = switchPlay()

    fun requestStopInsert() = stopInsert()

    fun requestStopCharacter() = stopCharacter()

    fun requestClearContent() = clearContent()

    fun requestResetDefaults() = resetDefaultParam()

    /**
     * Reloads device state and both terminal loads, then fires refreshEvent without waiting for
     * them to finish.
     */
    fun reloadTerminal() {
        refresh()
        refreshEvent.value = Unit
    }
}
