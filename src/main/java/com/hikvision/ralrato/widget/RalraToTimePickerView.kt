/*
 * Lets the user pick a date and time on wheels for year (2000 to 2040), day of year, hour, minute
 * and, when the first styleable attribute is true, second. Each wheel's WheelListener writes its
 * field straight into currentDate, then clamps the result to maxDate and then to minDate. A clamp
 * goes through the date setter, which refreshes all wheels; otherwise refreshWheels runs directly.
 * onTimeSelectedListener is notified only when no clamp applied.
 */
package com.hikvision.ralrato.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import app.calendar.DateConfig
import app.calendar.YearAdapter
import com.contrarywind.view.WheelView
import com.hikvision.focsign.mobile.R
import app.range.RangeAdapter
import org.joda.time.DateTime

class RalraToTimePickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Wheel listeners write here directly so that the wheels are not refreshed before clamping;
     * the public date setter always refreshes.
     */
    private var currentDate: DateTime = DateTime()

    var date: DateTime
        get() = currentDate
        set(value) {
            currentDate = value
            refreshWheels()
        }

    /**
     * These bounds are checked only after a wheel turn, not when date is assigned.
     */
    var minDate: DateTime? = null
    var maxDate: DateTime? = null

    var onTimeSelectedListener: ((DateTime) -> Unit)? = null

    private val yearWheel: WheelView
    private val dayWheel: WheelView
    private val hourWheel: WheelView
    private val minuteWheel: WheelView
    private var secondWheel: WheelView? = null
    private val showSecond: Boolean

    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, com.hikvision.ralrato.R.styleable.RalraToTimePickerView)
        showSecond = typedArray.getBoolean(0, false)
        typedArray.recycle()

        // These are written to the shared DateConfig, so every picker instance overwrites the same
        // values.
        DateConfig.todayLabel = resources.getString(R.string.kToday)
        DateConfig.dateFormat = resources.getString(R.string.time_pick_date_format)
        // Only the layout with seconds contains the second wheel, so secondWheel stays null
        // otherwise.
        if (showSecond) {
            inflate(context, R.layout.view_time_picker, this)
        } else {
            inflate(context, R.layout.view_time_picker_no_second, this)
        }

        yearWheel = findViewById(R.id.year) as WheelView
        dayWheel = findViewById(R.id.day) as WheelView
        hourWheel = findViewById(R.id.hour) as WheelView
        minuteWheel = findViewById(R.id.min) as WheelView

        if (showSecond) {
            secondWheel = findViewById(R.id.second) as WheelView
        }

        yearWheel.apply {
            adapter = RangeAdapter(2000, 2040)
            // The year index is the year minus 2000, so 2025 sits at index 25; WheelListener adds
            // 2000 back.
            currentItem = date.year - 2000
            setGravity(Gravity.CENTER)
            setCyclic(false)
            setOnItemSelectedListener(WheelListener(0, this@RalraToTimePickerView))
        }


        dayWheel.apply {
            adapter = YearAdapter(date)
            // The index is date.dayOfYear - 1, which mirrors the 1 + i applied when the day wheel
            // is selected.
            currentItem = date.dayOfYear - 1
            setOnItemSelectedListener(WheelListener(1, this@RalraToTimePickerView))
            setGravity(Gravity.CENTER)
            setCyclic(false)
        }

        hourWheel.apply {
            adapter = RangeAdapter(0, 23)
            setGravity(Gravity.CENTER)
            setCyclic(false)
            // The index equals the hour because the range starts at 0, and the same holds for
            // minutes and seconds.
            currentItem = date.hourOfDay
            setOnItemSelectedListener(WheelListener(2, this@RalraToTimePickerView))
        }

        minuteWheel.apply {
            adapter = RangeAdapter(0, 59)
            setGravity(Gravity.CENTER)
            setCyclic(false)
            currentItem = date.minuteOfHour
            setOnItemSelectedListener(WheelListener(3, this@RalraToTimePickerView))
        }

        if (showSecond) {
            requireNotNull(secondWheel).apply {
                adapter = RangeAdapter(0, 59)
                setGravity(Gravity.CENTER)
                setCyclic(false)
                currentItem = date.secondOfMinute
                setOnItemSelectedListener(WheelListener(4, this@RalraToTimePickerView))
            }
        }

        onTimeSelectedListener?.invoke(date)
    }

    private fun clampToMaxDate(): Boolean {
        // When the date is past maxDate it is replaced by a new DateTime built from maxDate's
        // value. The date setter then refreshes the wheels, and returning true suppresses the
        // change notification. Otherwise the wheels are refreshed anyway.
        if (maxDate != null && date > maxDate!!) {
            date = DateTime(maxDate!!.millis)
            return true
        }
        refreshWheels()
        return false
    }

    private fun clampToMinDate(): Boolean {
        // Runs only when clampToMaxDate returned false, because the listeners test it second with
        // &&.
        if (minDate != null && date < minDate!!) {
            date = DateTime(minDate!!.millis)
            return true
        }
        refreshWheels()
        return false
    }

    /**
     * Sets each wheel to the matching field of date and rebuilds the day adapter from date; the
     * day step is skipped while the day wheel has no adapter.
     */
    fun refreshWheels() {
        yearWheel.currentItem = date.year - 2000
        if (dayWheel.adapter != null) {
            dayWheel.adapter = YearAdapter(date)
            dayWheel.currentItem = date.dayOfYear - 1
        }
        hourWheel.currentItem = date.hourOfDay
        minuteWheel.currentItem = date.minuteOfHour
        if (showSecond && secondWheel != null) {
            secondWheel!!.currentItem = date.secondOfMinute
        }
    }

    // index: 0 year, 1 day, 2 hour, 3 minute, 4 second wheel
    class WheelListener(
        private val index: Int,
        private val view: RalraToTimePickerView
    ) : com.contrarywind.listener.OnItemSelectedListener {
        /**
         * Maps the selected index i to the field of this listener's wheel. As a nested class, it
         * reaches the outer view's private members through view.
         */
        override fun onItemSelected(i: Int) {
            when (index) {
                0 -> {
                    view.currentDate =
                        view.date.withYear(2000 + i)
                    if (!view.clampToMaxDate() && !view.clampToMinDate()) {
                        // Index 365 means day 366, which only a leap year has, so it is lowered to
                        // 364 before the day adapter is rebuilt.
                        if (view.dayWheel.currentItem == 365) {
                            view.dayWheel.currentItem = 364
                        }
                        // Rebuilt from the date after the year change and the clamping.
                        view.dayWheel.adapter = YearAdapter(view.date)
                        view.onTimeSelectedListener?.invoke(view.date)
                    }
                }
                1 -> {
                    view.currentDate =
                        view.date.withDayOfYear(1 + i)
                    if (!view.clampToMaxDate() && !view.clampToMinDate()) {
                        view.onTimeSelectedListener?.invoke(view.date)
                    }
                }
                2 -> {
                    view.currentDate =
                        view.date.withHourOfDay(i)
                    if (!view.clampToMaxDate() && !view.clampToMinDate()) {
                        view.onTimeSelectedListener?.invoke(view.date)
                    }
                }
                3 -> {
                    view.currentDate =
                        view.date.withMinuteOfHour(i)
                    if (!view.clampToMaxDate() && !view.clampToMinDate()) {
                        view.onTimeSelectedListener?.invoke(view.date)
                    }
                }
                4 -> {
                    view.currentDate =
                        view.date.withSecondOfMinute(i)
                    if (!view.clampToMaxDate() && !view.clampToMinDate()) {
                        view.onTimeSelectedListener?.invoke(view.date)
                    }
                }
                else -> {
                    throw NullPointerException()
                }
            }
        }
    }
}
