/*
 * Lets the user choose a start and an end date-time with a single shared RalraToTimePickerView
 * that opens under whichever label was tapped and closes when the same label is tapped again.
 * currentState records which end is being edited; picker selections are routed by it into
 * startTime or endTime. Those setters refresh the label text, call the matching listener, and drop
 * back to the none state once both times are null. Each click handler passes the other end to the
 * picker as its max or min date before showing it.
 */
package com.hikvision.ralrato.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.hikvision.focsign.mobile.R
import org.joda.time.DateTime

class TimeSpanPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    // The layout has to be inflated before the child views below are looked up.
    init {
        inflate(context, R.layout.view_time_span_picker, this)
    }

    private val startTimeView: TextView = findViewById(R.id.start_time)
    private val endTimeView: TextView = findViewById(R.id.end_time)
    private val timePicker: RalraToTimePickerView = findViewById(R.id.time_picker)

    /**
     * Both listeners fire on every setter assignment, including ones made by the picker and by the
     * click handlers below, not only on user edits.
     */
    var onStartTimeChangedListener: ((DateTime?) -> Unit)? = null
    var onEndTimeChangedListener: ((DateTime?) -> Unit)? = null

    var startTime: DateTime? = null
        set(value) {
            field = value
            // Null shows the kStartTime placeholder instead of a time formatted with
            // DATE_TIME_FORMAT.
            if (value != null) startTimeView.text = value.toString(DATE_TIME_FORMAT) else startTimeView.setText(R.string.kStartTime)
            // Only when both ends are cleared does the picker hide and the selection reset;
            // clearing one end alone keeps the current state.
            if (value == null && endTime == null) setCurrentState(CURRENT_STATE_NONE)
            onStartTimeChangedListener?.invoke(value)
        }

    var endTime: DateTime? = null
        set(value) {
            field = value
            if (value != null) endTimeView.text = value.toString(DATE_TIME_FORMAT) else endTimeView.setText(R.string.kStopTime)
            if (value == null && startTime == null) setCurrentState(CURRENT_STATE_NONE)
            onEndTimeChangedListener?.invoke(value)
        }

    /**
     * Decides where picker selections go and whether the picker is visible; changed only through
     * setCurrentState.
     */
    private var currentState = CURRENT_STATE_NONE

    init {
        // Selections made while the state is NONE are dropped, because the when has no else
        // branch.
        timePicker.onTimeSelectedListener = { time ->
            when (currentState) {
                CURRENT_STATE_START -> startTime = time
                CURRENT_STATE_END -> endTime = time
            }
        }

        startTimeView.setOnClickListener {
            // The start is bounded by the current end; minDate is cleared because an earlier end
            // click may have set it to startTime.
            timePicker.maxDate = endTime
            timePicker.minDate = null
            // A second tap on the start label closes the picker instead of reopening it.
            val newState = if (currentState == CURRENT_STATE_START) {
                CURRENT_STATE_NONE
            } else {
                val oldStartTime = startTime
                if (oldStartTime == null) {
                    // Here startTime is already null. So the picker is reset to DateTime() only
                    // when neither time is set; otherwise it keeps the date it already shows.
                    if (startTime == null && endTime == null) {
                        timePicker.date = DateTime()
                    }
                    // Assigned right away so the label shows a value as soon as the picker opens;
                    // this also fires onStartTimeChangedListener.
                    startTime = timePicker.date
                } else {
                    // An existing start is loaded into the picker so editing begins from it.
                    timePicker.date = requireNotNull(oldStartTime)
                }
                CURRENT_STATE_START
            }
            setCurrentState(newState)
        }

        endTimeView.setOnClickListener {
            // Mirrors the start handler: the end is bounded below by startTime, and any maxDate
            // set by a start click is cleared.
            timePicker.maxDate = null
            timePicker.minDate = startTime
            val newState = if (currentState == CURRENT_STATE_END) {
                CURRENT_STATE_NONE
            } else {
                val oldEndTime = endTime
                if (oldEndTime == null) {
                    // endTime is null here, so this resets the picker only when startTime is null
                    // too.
                    if (startTime == null && endTime == null) {
                        timePicker.date = DateTime()
                    }
                    endTime = timePicker.date
                } else {
                    timePicker.date = requireNotNull(oldEndTime)
                }
                CURRENT_STATE_END
            }
            setCurrentState(newState)
        }
    }

    /**
     * A label is highlighted only if it is the end being edited and it already has a value; the
     * picker is shown for START and END.
     */
    private fun setCurrentState(newState: Int) {
        currentState = newState
        startTimeView.isSelected = currentState == CURRENT_STATE_START && startTime != null
        endTimeView.isSelected = currentState == CURRENT_STATE_END && endTime != null
        timePicker.isVisible = currentState != CURRENT_STATE_NONE
    }
}

private const val CURRENT_STATE_NONE = 0
private const val CURRENT_STATE_START = 1
private const val CURRENT_STATE_END = 2

private const val DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm"
