/*
 * Holds the play spans of a week for editing, as seven per-day lists. It also keeps a running span
 * total that drives the hasSpans flag, the index of the selected day, and a LiveData that exposes
 * one day's list. setWeekSpans must run before any method that reads weekSpans. Copying between
 * days replaces the target day's spans.
 */
package app.schedule.search

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.ObservableViewModel
import app.popup.MultipleCheckedDialog
import com.hikvision.ralrato.obj.WeekType
import com.hikvision.ralrato.obj.vo.schedule.PlayScheduleSpan
import com.hikvision.ralrato.obj.vo.schedule.ScheduleScreenType

class WeekSpanViewModel : ObservableViewModel() {

    private var totalSpans: Int = 0
    internal lateinit var screenType: ScheduleScreenType
    private val hasSpans: ObservableBoolean = ObservableBoolean(false)
    internal val spanLive: MutableLiveData<List<PlayScheduleSpan>> = MutableLiveData()
    internal var selectedIndex: Int = 0
    /**
     * Indexed by day: copyToWeekdays maps WeekType.One to 0 up through Sun to 6.
     */
    internal lateinit var weekSpans: MutableList<MutableList<PlayScheduleSpan>>

    fun setWeekSpans(list: MutableList<MutableList<PlayScheduleSpan>>) {
        weekSpans = list
    }

    fun getHasSpans(): ObservableBoolean = hasSpans

    // Fills in seven empty days when no days are present, then adds their span counts to the total.
    fun refreshSpans() {
        if (weekSpans.isEmpty()) {
            for (i in 0 until 7) {
                weekSpans.add(mutableListOf())
            }
        }
        // Starts from the current total. With days of 2 and 3 spans, a total of 0 becomes 5, and a
        // second call makes it 10; recountSpans starts from 0 instead.
        totalSpans = weekSpans.fold(totalSpans) { acc, list ->
            acc + list.size
        }
        hasSpans.set(totalSpans != 0)
    }

    fun recountSpans() {
        totalSpans = weekSpans.fold(0) { acc, list ->
            acc + list.size
        }
        hasSpans.set(totalSpans != 0)
    }

    fun getScreenType(): ScheduleScreenType = screenType

    fun getSelectedIndex(): Int = selectedIndex

    fun getSpanLive(): LiveData<List<PlayScheduleSpan>> = spanLive

    fun getWeekSpans(): MutableList<MutableList<PlayScheduleSpan>> = weekSpans

    fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }

    fun selectWeek(week: Int) {
        // Publishes the day's own list rather than a copy, so later edits to that day also change
        // the posted list.
        spanLive.value = weekSpans[week]
    }

    fun setScreenType(type: ScheduleScreenType) {
        screenType = type
    }

    fun copyWeekSpan(src: Int, dst: Int) {
        // Guards against clearing the source day before it is copied into itself.
        if (src == dst) return
        weekSpans[dst].clear()
        // Each source span goes through its copy function and is appended to the cleared target
        // day.
        weekSpans[src].mapTo(weekSpans[dst], PlayScheduleSpan::copy)
    }

    /**
     * Other WeekType values are skipped, and the total and hasSpans stay as they are until
     * recountSpans runs.
     */
    fun copyToWeekdays(list: List<MultipleCheckedDialog.CheckedItem<WeekType>>, src: Int) {
        list.forEach { item ->
            when (item.value) {
                WeekType.One -> copyWeekSpan(src, 0)
                WeekType.Two -> copyWeekSpan(src, 1)
                WeekType.Three -> copyWeekSpan(src, 2)
                WeekType.Four -> copyWeekSpan(src, 3)
                WeekType.Five -> copyWeekSpan(src, 4)
                WeekType.Six -> copyWeekSpan(src, 5)
                WeekType.Sun -> copyWeekSpan(src, 6)
                else -> {
                }
            }
        }
    }
}
