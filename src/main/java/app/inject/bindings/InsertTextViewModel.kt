/*
 * Holds the form state for inserting a scrolling text message on terminals and turns it into an
 * InsertCharacterConfig. Data-bound setters store each field and raise property-change
 * notifications. A colour is set either from a fixed swatch id, which also resets the palette
 * index to -1, or from a palette index. submitInsertText validates the form and posts a
 * string-resource toast on the first failure. Otherwise it pushes the config into
 * insertConfigInput, which insertResult maps to a background task's states. loadCapabilities can
 * replace the font-size and speed ranges with values reported by the terminal.
 */
package app.inject.bindings

import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.base.ObservableViewModel
import app.common.data.Result
import app.common.data.Resource
import app.analytics.AnalyticsTracker
import app.filter.SingleLiveEvent
import app.ralrato.api.ServerRouter.ServerType
import app.main.ColorPalette
import app.operate.factory.InsertCharacterConfigTask
import app.operate.factory.TerminalRepository
import app.dispatch.UserRepository
import app.util.toEvent
import com.hikvision.focsign.mobile.BR
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.dto.IntRange
import com.hikvision.ralrato.obj.dto.TimeRange
import com.hikvision.ralrato.obj.dto.jsoncompat.insert.EffectCapability
import com.hikvision.ralrato.obj.dto.terminal.CharactersEffect
import com.hikvision.ralrato.obj.dto.terminal.InsertCharacter
import com.hikvision.ralrato.obj.dto.terminal.InsertCharacterConfig
import com.hikvision.ralrato.obj.dto.terminal.InsertMessage
import com.hikvision.ralrato.obj.dto.terminal.MessagePosition
import com.hikvision.ralrato.obj.dto.terminal.OperateParam
import com.hikvision.ralrato.obj.dto.terminal.ScrollDirection
import com.hikvision.ralrato.obj.dto.terminal.toRgbColor
import com.umeng.analytics.MobclickAgent
import org.joda.time.DateTime
import kotlinx.coroutines.launch

class InsertTextViewModel(
    private val capabilityRepository: TerminalRepository,
    private val terminalRepository: UserRepository,
    private val appContext: AnalyticsTracker
) : ObservableViewModel() {
    /**
     * Read once at construction. For a direct connection, submitInsertText skips the
     * selected-terminals check and TerminalSelectClickListener does not open terminal selection.
     */
    val isDirectConnect = with(terminalRepository) { session.serverType == ServerType.DirectConnect }

    private var scheduleName = ""

    /**
     * One-shot events carrying string resource ids; outside code sees only the read-only
     * toastEvent.
     */
    private val toast = SingleLiveEvent<Int>()

    val toastEvent: LiveData<Int>
        get() = toast

    private var content = ""
    /**
     * Defaults are font size 5 within 1..9 and speed 30 within 30..400; loadCapabilities may
     * replace both ranges.
     */
    private var fontSize = 5
    private var fontSizeRange = IntRange(1, 9)
    private var speed = 30
    private var speedRange: IntRange = IntRange(30, 400)

    var startTime = DateTime()
        set(value) {
            field = value
            notifyPropertyChanged(42)
        }

    var endTime = DateTime()
        set(value) {
            field = value
            notifyPropertyChanged(BR.endTime)
        }

    /**
     * Raises BR.formValid instead of a selection property, so bound views re-evaluate form
     * validity whenever the selection changes.
     */
    var selectedTerminals: List<Int> = emptyList()
        set(value) {
            field = value
            notifyPropertyChanged(BR.formValid)
        }

    var textColor = Color.BLACK
        set(value) {
            field = value
            notifyPropertyChanged(BR.textColor)
        }

    private var backgroundColor = Color.WHITE

    /**
     * Any swatch id other than textColorMore resolves its colour through ColorPalette and resets
     * textColorIndex to -1. The "more" id only records the choice, and the colour comes later
     * through textColorIndex.
     */
    var textColorId = R.id.textColorBlack
        set(value) {
            field = value
            if (field != R.id.textColorMore) {
                textColor = ColorPalette.colorForId(value)
                textColorIndex = -1
            }
        }

    // -1 to indicate there isn't one selected
    var textColorIndex: Int = -1
        set(value) {
            field = value
            // Any value other than -1 is looked up in ColorPalette.hexColors, so it must lie
            // within that table; -1 leaves textColor unchanged.
            if (value != -1) textColor = ColorPalette.hexColors[value].toInt()
        }

    var backgroundColorId = R.id.backgroundColorWhite
        set(value) {
            field = value
            // Same scheme as textColorId, but it goes through setBackgroundColor so that
            // BR.backgroundColor is raised.
            if (value != R.id.backgroundColorMore) {
                setBackgroundColor(ColorPalette.colorForId(value))
                backgroundColorIndex = -1
            }
        }

    var backgroundColorIndex: Int = -1
        set(value) {
            field = value
            if (value != -1) setBackgroundColor(ColorPalette.hexColors[value].toInt())
        }

    /**
     * Inverted into an alpha channel: both the displayed and the submitted value are 255 -
     * opacity, so 0 means fully opaque.
     */
    private var opacity: Int = 0

    private var positionIndex: Int = 0

    private var directionIndex: Int = 0

    private val insertConfigInput = MutableLiveData<InsertCharacterConfig>()

    /**
     * Each config posted to insertConfigInput gets a fresh result LiveData. It starts as loading
     * and is handed to InsertCharacterConfigTask on the repository's executor. As with any
     * switchMap, this runs only while insertResult is observed.
     */
    val insertResult = insertConfigInput.switchMap { config ->
        val executor = capabilityRepository.executor
        val result = MutableLiveData<Resource<Unit>>()
        result.postValue(Resource.loading())
        executor.execute(InsertCharacterConfigTask(result, capabilityRepository, config))
        result
    }.toEvent()

    private var capabilitiesLoaded: Boolean = false

    fun setOpacity(value: Int) {
        opacity = value
        notifyChange()
    }

    fun getOpacity(): Int = opacity

    /**
     * Integer division truncates: opacity 128 gives 12800 / 255 = 50.
     */
    fun getOpacityPercent(): Int {
        return opacity * 100 / 255
    }

    fun setBackgroundColor(value: Int) {
        backgroundColor = value
        notifyPropertyChanged(BR.backgroundColor)
    }

    // Background colour with the chosen opacity as its alpha channel
    fun getDisplayedBackgroundColor(): Int = backgroundColor and 0xffffff or ((255 - opacity) shl 24)

    /**
     * Indexes messagePositions in submitInsertText. No notification is raised, and a value outside
     * 0..2 fails only at submit time.
     */
    fun setPositionIndex(value: Int) {
        positionIndex = value
    }

    fun getPositionIndex(): Int = positionIndex

    /**
     * Indexes scrollDirections in submitInsertText, with the same 0..2 bound as positionIndex.
     */
    fun setDirectionIndex(value: Int) {
        directionIndex = value
    }

    fun getDirectionIndex(): Int = directionIndex

    fun setSpeed(value: Int) {
        speed = value
        notifyPropertyChanged(BR.speed)
    }

    fun getSpeed(): Int = speed

    fun setFontSize(value: Int) {
        fontSize = value
        notifyPropertyChanged(BR.fontSize)
    }

    fun getFontSize(): Int = fontSize

    fun setSpeedRange(value: IntRange) {
        // Compares bounds, not instances, so reapplying an equal range raises no notification.
        if (value.min != speedRange.min || value.max != speedRange.max) {
            speedRange = value
            notifyPropertyChanged(BR.speedRange)
        }
    }

    fun getSpeedRange(): IntRange = speedRange

    fun setContent(value: String) {
        content = value
        notifyChange()
    }

    fun getContent(): String = content

    fun setScheduleName(name: String) {
        scheduleName = name
        notifyPropertyChanged(BR.planName)
    }

    fun getScheduleName(): String = scheduleName

    /**
     * Checks run in a fixed order and only the first failure is toasted: blank content, empty
     * schedule name, no terminals when not directly connected, then start and end times with equal
     * hour and minute. Content uses isBlank but the name uses isEmpty. Only hour and minute are
     * compared, so 09:30 to 09:30 on different days is still rejected.
     */
    fun submitInsertText() {
        if (content.isBlank()) {
            toast.value = R.string.kContentCannotBeEmpty
            return
        }
        if (scheduleName.isEmpty()) {
            toast.value = R.string.kScheduleNameCannotBeEmpty
        } else if (!isDirectConnect && selectedTerminals.isEmpty()) {
            toast.value = R.string.kPleaseSelectTerminals
        } else if (startTime.hourOfDay ==
            endTime.hourOfDay &&
            startTime.minuteOfHour ==
            endTime.minuteOfHour
        ) {
            toast.value = R.string.kEndTimelateStartTime
        } else {
            val msg = InsertMessage(1, "message", content, TimeRange(startTime, endTime))
            val effect = CharactersEffect(
                speed,
                textColor.toRgbColor(),
                backgroundColor.toRgbColor(),
                255 - opacity,
                scrollDirections[directionIndex],
                fontSize
            )
            insertConfigInput.value = InsertCharacterConfig(
                InsertCharacter(
                    listOf(msg),
                    messagePositions[positionIndex],
                    effect
                ),
                OperateParam(selectedTerminals),
                scheduleName
            )
            // The analytics event is recorded only after the config has been handed to
            // insertConfigInput.
            MobclickAgent.onEvent(appContext.application, "INSERT_TEXT")
        }
    }

    fun increaseFontSize() {
        // Stops exactly at fontSizeRange.max; decreaseFontSize below stops at min in the same way.
        if (fontSize == fontSizeRange.max) return
        setFontSize(fontSize + 1)
    }

    fun decreaseFontSize() {
        if (fontSize == fontSizeRange.min) return
        setFontSize(fontSize - 1)
    }

    fun loadCapabilities() {
        // capabilitiesLoaded is set only after a successful fetch, so a failed fetch lets the next
        // call retry.
        if (capabilitiesLoaded) return

        viewModelScope.launch {
            val resource = capabilityRepository.getMessageCapabilities()
            if (resource is Result.Success) {
                // Each range keeps its current value when the matching capability field is null.
                // fontSizeRange changes without raising a notification.
                val effectCapability = resource.value as EffectCapability
                fontSizeRange = effectCapability.scrollSpeed ?: fontSizeRange
                setSpeedRange(effectCapability.fontSize ?: speedRange)
                capabilitiesLoaded = true
            }
        }
    }

    companion object {
        /**
         * positionIndex values 0, 1 and 2 map to top, middle and bottom; scrollDirections below
         * maps directionIndex to left, right and up in the same way.
         */
        val messagePositions = arrayOf(
            MessagePosition.TOP,
            MessagePosition.MIDDLE,
            MessagePosition.BOTTOM
        )

        val scrollDirections = arrayOf(
            ScrollDirection.LEFT,
            ScrollDirection.RIGHT,
            ScrollDirection.UP
        )
    }
}
