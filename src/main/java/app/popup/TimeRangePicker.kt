/*
 * A bottom popup edits one edge of a time range with an hour wheel (0–23) and a minute wheel
 * (0–59). It keeps the chosen time at least baseHour minutes from the other edge: after minTime
 * for an end, before maxTime for a start. The wheel listeners clamp the selection while scrolling,
 * and confirm checks the gap again. Confirm then either passes the time to onConfirm and closes,
 * or passes null and stays open.
 */
package app.popup

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.widget.TextView
import com.contrarywind.view.WheelView
import com.hikvision.focsign.mobile.R
import app.range.RangeAdapter
import com.lxj.xpopup.core.BottomPopupView

@SuppressLint("ViewConstructor")
class TimeRangePicker(
    context: Context,
    private val minTime: TimeContentRange, private val maxTime: TimeContentRange,
    private val rangeType: RangeEdge,
    private val baseHour:Int,
    val onConfirm: (timeRange: TimeContentRange?) -> Unit
) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.fragment_time_content_range_picker
    }

    override fun onCreate() {
        val hourEdit: WheelView = findViewById(R.id.hour)
        val minEdit: WheelView = findViewById(R.id.min)
        when (rangeType) {
            RangeEdge.START -> {
                findViewById<TextView>(R.id.timeText).text =
                    context.getString(R.string.kStartTime)
            }
            RangeEdge.END -> {
                findViewById<TextView>(R.id.timeText).text =
                    context.getString(R.string.kStopTime)
            }
            else -> {

            }
        }
        // These locals start from minTime and maxTime, so a start picker opens on minTime and an
        // end picker on maxTime. The listeners later overwrite them with the clamp bounds.
        var hour = minTime.hour
        var min = minTime.minute
        var hourEnd = maxTime.hour
        var minEnd = maxTime.minute

        findViewById<TextView>(R.id.confirm).setOnClickListener {

            var timeRange = TimeContentRange(hourEdit.currentItem, minEdit.currentItem)
            // A time whose toSeconds is under 10 or over one week (604800 seconds) is reset to
            // 0:00 before the gap check.
            if (timeRange.toSeconds() < 10) {
                timeRange = TimeContentRange(0, 0)
            } else if (timeRange.toSeconds() > 60 * 60 * 24 * 7) {
                timeRange = TimeContentRange(0, 0)
            }
            when (rangeType) {
                RangeEdge.END -> {
                    // baseHour * 60 converts baseHour minutes to seconds; with the default of 30
                    // that is 1800. A rejected value sends null to onConfirm, and dismiss() is
                    // not called.
                    if (timeRange.toSeconds() - baseHour * 60 >= minTime.toSeconds()) {
                        onConfirm.invoke(timeRange)
                        this@TimeRangePicker.dismiss()
                    } else {
                        onConfirm.invoke(null)
                    }
                }
                RangeEdge.START -> {
                    // For example, if maxTime.toSeconds() is 64800 and baseHour is 30, a start
                    // with toSeconds 63000 passes because 63000 + 1800 = 64800, and any later
                    // start yields null.
                    if (timeRange.toSeconds() + baseHour * 60 <= maxTime.toSeconds()) {
                        onConfirm.invoke(timeRange)
                        this@TimeRangePicker.dismiss()
                    } else {
                        onConfirm.invoke(null)
                    }
                }
                else -> {
                }
            }

        }
        findViewById<TextView>(R.id.cancel).setOnClickListener {

            this@TimeRangePicker.dismiss()
        }

        hourEdit.adapter = RangeAdapter(0, 23)
        // keep at least baseHour minutes between the start and the end time
        hourEdit.setOnItemSelectedListener {
            when (rangeType) {
                RangeEdge.START -> {

                    // For a start, the latest allowed moment is maxTime minus baseHour minutes,
                    // split into hourEnd and minEnd. The hour is capped there, and the minute is
                    // pulled down when the wheel sits on that last hour.
                    hourEnd = TimeContentRange.fromSeconds(maxTime.toSeconds() - baseHour * 60).hour
                    minEnd =
                        TimeContentRange.fromSeconds(maxTime.toSeconds() - baseHour * 60).minute



                    hourEdit.currentItem = if (it > hourEnd) hourEnd else it

                    if (hourEnd == hourEdit.currentItem) {
                        if (minEnd < minEdit.currentItem) {
                            minEdit.currentItem = minEnd
                        }
                    }

                }
                RangeEdge.END -> {
                    // For an end, the earliest allowed moment is minTime plus baseHour minutes,
                    // split into hour and min. The hour wheel is raised to at least hour, and the
                    // minute is raised to min when the wheel sits on that hour.
                    hour = TimeContentRange.fromSeconds(minTime.toSeconds() + baseHour * 60).hour
                    min =
                        TimeContentRange.fromSeconds(minTime.toSeconds() + baseHour * 60).minute
                    hourEdit.currentItem = if (it >= hour) it else hour
                    if (hour == hourEdit.currentItem) {
                        if (minEdit.currentItem < min) {
                            minEdit.currentItem = min
                        }
                    }
                    // When both the raw and the shown hour are 0, the minute is lifted to
                    // baseHour, read as minutes; for example, 0:10 becomes 0:30 with the default
                    // of 30.
                    if(hourEdit.currentItem==0&&it==0){
                        if(minEdit.currentItem<baseHour){
                            minEdit.currentItem = baseHour
                        }
                    }
                }
                else -> {

                }
            }

        }
        hourEdit.setLabel(":")
        hourEdit.setGravity(Gravity.CENTER)
        hourEdit.setCyclic(false)
        hourEdit.currentItem = when (rangeType) {
            RangeEdge.START -> {
                hour
            }
            RangeEdge.END -> {
                hourEnd
            }
        }
        minEdit.adapter = RangeAdapter(0, 59)
        minEdit.setOnItemSelectedListener {
            when (rangeType) {
                RangeEdge.START -> {

                    hourEnd = TimeContentRange.fromSeconds(maxTime.toSeconds() - baseHour * 60).hour
                    minEnd =
                        TimeContentRange.fromSeconds(maxTime.toSeconds() - baseHour * 60).minute

                    // The minute is capped at minEnd only while the hour wheel sits on hourEnd.
                    // For example, with a limit of 17:30, 17:45 snaps to 17:30 but 16:45 stays.
                    minEdit.currentItem = if (it > minEnd && hourEdit.currentItem == hourEnd) {
                        minEnd
                    } else {
                        it
                    }
                    // In start mode hour still holds minTime.hour, because only the END branches
                    // rewrite it. If the latest allowed start hour falls below it, the hour wheel
                    // is moved to hourEnd.
                    if (hourEnd < hour) {
                        hourEdit.currentItem = hourEnd
                    }
                }
                RangeEdge.END -> {
                    hour = TimeContentRange.fromSeconds(minTime.toSeconds() + baseHour * 60).hour
                    min =
                        TimeContentRange.fromSeconds(minTime.toSeconds() + baseHour * 60).minute
                    // This mirrors the start case: the minute is raised to min only while the hour
                    // wheel sits on hour. In end mode hourEnd is still maxTime.hour, and it is
                    // compared with the earliest allowed end hour.
                    minEdit.currentItem = if (it < min && hourEdit.currentItem == hour) {
                        min
                    } else {
                        it
                    }
                    if (hourEnd < hour) {
                        hourEdit.currentItem = hour
                    }
                    if(hourEdit.currentItem==0&&it==0){
                        if(minEdit.currentItem<baseHour){
                            minEdit.currentItem = baseHour
                        }
                    }
                }
                else -> {

                }
            }

        }
        minEdit.setGravity(Gravity.CENTER)
        minEdit.setCyclic(false)//不循环
        // The starting minute matches the starting hour: minTime.minute for a start,
        // maxTime.minute for an end.
        minEdit.currentItem = when (rangeType) {
            RangeEdge.START -> {
                min
            }
            RangeEdge.END -> {
                minEnd
            }
        }
    }
}
