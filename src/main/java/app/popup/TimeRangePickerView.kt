/*
 * Offers the same day, hour, minute and second duration picker as TimeRangePickerDialog, but as an
 * XPopup bottom popup created in code. The starting value arrives through the constructor instead
 * of fragment arguments, and the confirmed, clamped range goes to the onConfirm lambda without a
 * tag. onCreate fetches the day buttons and wheels from the shared layout, then wires the same
 * toggle, clamping and wheel-correction rules. Finally it applies the initial range to the buttons
 * and wheels.
 */
package app.popup

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.CheckedTextView
import android.widget.TextView
import com.contrarywind.view.WheelView
import com.hikvision.focsign.mobile.R

/**
 * Lint's ViewConstructor check is silenced because the range and callback are constructor
 * arguments, so this view can only be created from code, not inflated from XML.
 */
@SuppressLint("ViewConstructor")
class TimeRangePickerView(
    context: Context, private val range: TimeRange2, val onConfirm: (TimeRange2) -> Unit
) : com.lxj.xpopup.core.BottomPopupView(context) {

    /**
     * Uses the same layout as TimeRangePickerDialog, so every id looked up below matches the ones
     * the dialog uses.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.fragment_time_range_picker
    }

    /**
     * Every view is found by id in the layout from getImplLayoutId. The confirm and cancel
     * handlers both dismiss the popup, but only confirm calls onConfirm.
     */
    override fun onCreate() {
        val oneDay = findViewById<CheckedTextView>(R.id.oneDay)
        val twoDays = findViewById<CheckedTextView>(R.id.twoDays)
        val threeDays = findViewById<CheckedTextView>(R.id.threeDays)
        val fourDays = findViewById<CheckedTextView>(R.id.fourDays)
        val fiveDays = findViewById<CheckedTextView>(R.id.fiveDays)
        val sixDays = findViewById<CheckedTextView>(R.id.sixDays)
        val sevenDays = findViewById<CheckedTextView>(R.id.sevenDays)
        val dayViews = arrayOf(oneDay, twoDays, threeDays, fourDays, fiveDays, sixDays, sevenDays)
        // Tags hold zero-based indexes 0 to 6; confirm adds one to get a day count of 1 to 7, or 0
        // when no button is checked.
        dayViews.forEachIndexed { index, dayView ->
            dayView.text = context.getString(R.string.kMulDays, index + 1)
            dayView.tag = index
            dayView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // Tapping flips the tapped button and unchecks the rest, so at most one day is
                    // checked and a second tap clears it.
                    dayViews.forEach { v -> v.isChecked = v == view && !v.isChecked }
                    // Choosing or unchecking seven days resets all three wheels to 0, because
                    // seven days is the maximum.
                    if (view == sevenDays) {
                        findViewById<WheelView>(R.id.hour).currentItem = 0
                        findViewById<WheelView>(R.id.min).currentItem = 0
                        findViewById<WheelView>(R.id.second).currentItem = 0
                    }
                }
            })
        }

        findViewById<TextView>(R.id.confirm).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val checkedDay = dayViews.find { it?.isChecked == true }
                val selectedDay = checkedDay?.tag?.toString()?.toInt() ?: -1
                val selectedHour = findViewById<WheelView>(R.id.hour).currentItem
                val selectedMin = findViewById<WheelView>(R.id.min).currentItem
                val selectedSecond = findViewById<WheelView>(R.id.second).currentItem
                val afterRange = TimeRange2(selectedDay + 1, selectedHour, selectedMin, selectedSecond)
                // Keep the range between 10 seconds and 7 days
                val finalRange: TimeRange2
                // If toSeconds() is under 10, the result becomes 10 seconds; if it is over 604800,
                // the number of seconds in seven days, it becomes 7d 0h 0m 0s.
                if (afterRange.toSeconds() < 10) {
                    finalRange = TimeRange2(0, 0, 0, 10)
                } else if (afterRange.toSeconds() > 60 * 60 * 24 * 7) {
                    finalRange = TimeRange2(7, 0, 0, 0)
                } else {
                    finalRange = afterRange
                }
                onConfirm(finalRange)
                dismiss()
            }
        })

        findViewById<TextView>(R.id.cancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        val day = range.day
        val hour = range.hour
        val minute = range.minute
        val second = range.second

        // range.day must be 0 to 7: 0 checks nothing, and 1 to 7 checks dayViews[day - 1].
        if (day != 0) {
            dayViews[day - 1].isChecked = true
        }
        val hourWheelView = findViewById<WheelView>(R.id.hour)
        val minuteWheelView = findViewById<WheelView>(R.id.min)
        val secondWheelView = findViewById<WheelView>(R.id.second)

        hourWheelView.setAdapter(com.bigkoo.pickerview.adapter.NumericWheelAdapter(0, 23))
        hourWheelView.setOnItemSelectedListener(object : com.contrarywind.listener.OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                // sevenDays is captured directly, so no view lookup is needed here. While seven
                // days is checked, the hour is held at 0.
                if (sevenDays.isChecked) {
                    hourWheelView.currentItem = 0
                    return
                }

                // With hour and minute both 0 and no day checked, seconds under 10 are raised to
                // 10 to match the confirm minimum; for example, scrolling to 0h while the wheels
                // show 0m 5s moves seconds to 10.
                if (minuteWheelView.currentItem == 0 && index == 0) {
                    var nonChecked = true
                    for (v in dayViews) {
                        if (v?.isChecked == true) {
                            nonChecked = false
                            break
                        }
                    }
                    if (nonChecked && secondWheelView.currentItem < 10) {
                        secondWheelView.currentItem = 10
                    }
                }
            }
        })
        hourWheelView.setLabel(hourWheelView.context.getString(R.string.kHour))
        hourWheelView.setGravity(Gravity.CENTER)
        hourWheelView.setCyclic(false)
        hourWheelView.currentItem = hour



        minuteWheelView.setAdapter(com.bigkoo.pickerview.adapter.NumericWheelAdapter(0, 59))
        minuteWheelView.setOnItemSelectedListener(object : com.contrarywind.listener.OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                // Applies the same holding and minimum rule as the hour wheel, with index as the
                // new minute.
                if (sevenDays.isChecked) {
                    minuteWheelView.currentItem = 0
                    return
                }

                if (hourWheelView.currentItem == 0 && index == 0) {
                    var nonChecked = true
                    for (v in dayViews) {
                        if (v?.isChecked == true) {
                            nonChecked = false
                            break
                        }
                    }
                    if (nonChecked && secondWheelView.currentItem < 10) {
                        secondWheelView.currentItem = 10
                    }
                }
            }
        })
        minuteWheelView.setLabel(minuteWheelView.context.getString(R.string.kMinute))
        minuteWheelView.setGravity(Gravity.CENTER)
        minuteWheelView.setCyclic(false)
        minuteWheelView.currentItem = minute





        secondWheelView.setAdapter(com.bigkoo.pickerview.adapter.NumericWheelAdapter(0, 59))
        secondWheelView.setOnItemSelectedListener(object : com.contrarywind.listener.OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                if (sevenDays.isChecked) {
                    secondWheelView.currentItem = 0
                    return
                }

                // The second wheel checks its own new index: with no day and 0h 0m, picking 7
                // seconds moves it to 10.
                if (hourWheelView.currentItem == 0 && minuteWheelView.currentItem == 0) {
                    var nonChecked = true
                    for (v in dayViews) {
                        if (v?.isChecked == true) {
                            nonChecked = false
                            break
                        }
                    }
                    if (nonChecked && index < 10) {
                        secondWheelView.currentItem = 10
                    }
                }
            }
        })
        secondWheelView.setLabel(secondWheelView.context.getString(R.string.kSecond))
        secondWheelView.setGravity(Gravity.CENTER)
        secondWheelView.setCyclic(false)
        secondWheelView.currentItem = second
    }
}
