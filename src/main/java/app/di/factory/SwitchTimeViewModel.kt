/*
 * Holds the editing state of one span in the span editor and exposes it to data binding. bindSpan
 * loads a span, the day's span list and the volume-plan flag. Setting startTime or endTime
 * reformats the matching text property, whose setter notifies the binding, so the displayed times
 * follow every change.
 */
package app.di.factory

import app.base.ObservableViewModel
import app.popup.TimeContentRange
import com.hikvision.focsign.mobile.BR
import com.hikvision.ralrato.obj.vo.schedule.PlayScheduleSpan
import java.text.DecimalFormat

class SwitchTimeViewModel : ObservableViewModel() {

    var switchSpan: PlayScheduleSpan = PlayScheduleSpan()
        private set
    /**
     * Each assignment, including the ones in bindSpan, flows into startTimeText and so reaches the
     * binding.
     */
    var startTime: TimeContentRange = TimeContentRange.parse("00:00")
        set(time) {
            field = time
            startTimeText = formatTime(time)
        }
    var endTime: TimeContentRange = TimeContentRange.parse("23:59")
        set(time) {
            field = time
            endTimeText = formatTime(time)
        }

    // The numbers passed to notifyPropertyChanged are generated data binding field ids.
    var startTimeText: String = "00:00"
        set(value) {
            field = value
            notifyPropertyChanged(BR.startTimeText)
        }
    var endTimeText: String = "23:59"
        set(value) {
            field = value
            notifyPropertyChanged(BR.endTimeText)
        }
    var volume: Int = 50
        set(value) {
            field = value
            notifyPropertyChanged(88)
        }
    /**
     * Computed on each read, so volume 50 gives "50dB". It has no notification of its own.
     */
    val volumeText: String
        get() = "${volume}dB"
    /**
     * Reading this before bindSpan throws UninitializedPropertyAccessException.
     */
    lateinit var switchSpanList: List<PlayScheduleSpan>
        private set
    var isVolumePlan = false
        private set

    /**
     * Assigning volume, startTime and endTime through their setters fires the binding
     * notifications as the span is loaded.
     */
    fun bindSpan(span: PlayScheduleSpan, spans: List<PlayScheduleSpan>, isVolumePlan: Boolean) {
        switchSpan = span
        volume = span.volume
        startTime = TimeContentRange.parse(span.start)
        endTime = TimeContentRange.parse(span.end)
        switchSpanList = spans
        this.isVolumePlan = isVolumePlan
    }

    /**
     * Pads each part to two digits, so hour 9 and minute 5 give "09:05".
     */
    fun formatTime(time: TimeContentRange): String {
        return TWO_DIGIT_FORMAT.format(time.hour) + ":" + TWO_DIGIT_FORMAT.format(time.minute)
    }

    companion object {
        private val TWO_DIGIT_FORMAT = DecimalFormat("00")
    }
}
