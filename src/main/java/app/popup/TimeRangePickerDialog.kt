/*
 * Shows a bottom-sheet picker for a duration made of a day count (one to seven, chosen with toggle
 * buttons) plus hour, minute and second wheels. It reports the confirmed TimeRange2 to an
 * OnRangeConfirmListener together with a tag. The starting value and the tag come from the
 * fragment arguments under "date_key" and "tag_key". The listener is either assigned directly or
 * taken from the parent fragment on attach. The wheel listeners keep the on-screen value inside
 * the allowed bounds while the user scrolls, and the confirm handler clamps the value again before
 * delivering it and dismissing.
 */
package app.popup

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.TextView
import com.contrarywind.view.WheelView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.R.id

class TimeRangePickerDialog: com.google.android.material.bottomsheet.BottomSheetDialogFragment() {

    /**
     * Receives the confirmed range; tag is the "tag_key" argument, or an empty string when none
     * was given.
     */
    interface OnRangeConfirmListener {

        fun onConfirm(range: TimeRange2, tag: String)

    }

    /**
     * Cleared in onDetach; when it is null, confirm still dismisses the sheet but the result is
     * delivered nowhere.
     */
    var listener: OnRangeConfirmListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_time_range_picker, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a parent fragment that implements the interface replaces the listener; otherwise
        // any listener assigned from outside is kept.
        if (parentFragment is OnRangeConfirmListener) {
            this.listener = parentFragment as OnRangeConfirmListener
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            // Looks up the Material bottom-sheet container inside the dialog and hooks its state
            // changes; if the dialog or the container is missing, nothing is hooked.
            val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onSlide(sheet: View, slideOffset: Float) {
                    }

                    // Dragging snaps the sheet straight back to expanded, so it cannot be pulled
                    // partway down; if it still reaches the hidden state, the dialog is cancelled
                    // rather than left invisible.
                    override fun onStateChanged(sheet: View, newState: Int) {
                        when {
                            newState == BottomSheetBehavior.STATE_HIDDEN -> {
                                dialog?.cancel()
                            }
                            newState == BottomSheetBehavior.STATE_DRAGGING -> {
                                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                            }
                        }
                    }
                })
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val oneDay = requireView().findViewById<CheckedTextView>(R.id.oneDay)
        val twoDays = requireView().findViewById<CheckedTextView>(R.id.twoDays)
        val threeDays = requireView().findViewById<CheckedTextView>(R.id.threeDays)
        val fourDays = requireView().findViewById<CheckedTextView>(R.id.fourDays)
        val fiveDays = requireView().findViewById<CheckedTextView>(R.id.fiveDays)
        val sixDays = requireView().findViewById<CheckedTextView>(R.id.sixDays)
        val sevenDays = requireView().findViewById<CheckedTextView>(R.id.sevenDays)
        val dayViews = arrayOf(
            oneDay, twoDays, threeDays, fourDays, fiveDays, sixDays, sevenDays
        )
        // Each button's tag holds its zero-based index, so tag 0 means one day and tag 6 means
        // seven days; confirm adds the one back.
        dayViews.forEachIndexed { index, dayView ->
            dayView.text = getString(R.string.kMulDays, index + 1)
            dayView.tag = index
            dayView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Makes the buttons act like radio buttons that can also all be off: the
                    // tapped one flips and every other one is unchecked, so tapping a checked
                    // button leaves none checked.
                    dayViews.forEach { v -> v.isChecked = v == view && !v.isChecked }
                    // Seven days is the upper bound, so choosing it zeroes all three wheels; this
                    // also runs when the tap unchecks seven days.
                    if (view == sevenDays) {
                        requireView().findViewById<WheelView>(R.id.hour).currentItem = 0
                        requireView().findViewById<WheelView>(R.id.min).currentItem = 0
                        requireView().findViewById<WheelView>(R.id.second).currentItem = 0
                    }
                }
            })
        }

        val tag = arguments?.getString("tag_key") ?: ""
        requireView().findViewById<TextView>(R.id.confirm).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // With nothing checked the lookup yields -1, so the day count becomes 0; for
                // example, tag 2 gives 3 days.
                var checkedDay = dayViews.find { it?.isChecked == true }
                var selectedDay = checkedDay?.tag?.toString()?.toInt() ?: -1
                var selectedHour = requireView().findViewById<WheelView>(R.id.hour).currentItem
                var selectedMin = requireView().findViewById<WheelView>(R.id.min).currentItem
                var selectedSecond = requireView().findViewById<WheelView>(R.id.second).currentItem
                val afterRange = TimeRange2(selectedDay + 1, selectedHour, selectedMin, selectedSecond)
                // Keep the range between 10 seconds and 7 days
                var finalRange : TimeRange2? = null
                // 60 * 60 * 24 * 7 is 604800 seconds. If toSeconds() is below 10, the result
                // becomes 0d 0h 0m 10s; above 604800, it becomes exactly 7d 0h 0m 0s.
                if (afterRange.toSeconds() < 10) {
                    finalRange =  TimeRange2(0, 0, 0, 10)
                } else if (afterRange.toSeconds() > 60 * 60 * 24 * 7) {
                    finalRange =  TimeRange2(7, 0, 0, 0)
                } else {
                    finalRange =  afterRange
                }
                listener?.onConfirm(finalRange, tag)
                dismiss()
            }
        })

        requireView().findViewById<TextView>(R.id.cancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })

        // Without a "date_key" argument the picker opens at one minute. day must be 0 to 7: 0
        // leaves every day button off, 1 to 7 checks dayViews[day - 1], and any other value falls
        // outside the array.
        val range = arguments?.getParcelable<TimeRange2>("date_key") ?: TimeRange2(day = 0, hour = 0, minute = 1, second = 0)
        var day = range.day
        var hour = range.hour
        var minute = range.minute
        var second = range.second

        if (day != 0) {
            dayViews[day - 1].isChecked = true
        }

        val hourWheelView = requireView().findViewById<WheelView>(R.id.hour)
        val minuteWheelView = requireView().findViewById<WheelView>(R.id.min)
        val secondWheelView = requireView().findViewById<WheelView>(R.id.second)

        // Hours run 0 to 23, and minutes and seconds run 0 to 59, all non-cyclic and starting at
        // 0, so each wheel's currentItem equals the value it shows.
        hourWheelView.setAdapter(com.bigkoo.pickerview.adapter.NumericWheelAdapter(0, 23))
        hourWheelView.setOnItemSelectedListener(object : com.contrarywind.listener.OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                // If the fragment's view is already gone, the listener does nothing. While seven
                // days is checked, the hour wheel is held at 0.
                val checkedDay = this@TimeRangePickerDialog.view?.findViewById<CheckedTextView>(R.id.sevenDays) ?: return
                if (checkedDay.isChecked) {
                    hourWheelView.currentItem = 0
                    return
                }

                // index is the hour just selected. When hour and minute are both 0 and no day is
                // checked, seconds below 10 are raised to 10, so the shown value never drops under
                // the 10-second minimum.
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
        hourWheelView.setLabel(getString(R.string.kHour))
        hourWheelView.setGravity(Gravity.CENTER)
        hourWheelView.setCyclic(false)
        hourWheelView.currentItem = hour



        minuteWheelView.setAdapter(com.bigkoo.pickerview.adapter.NumericWheelAdapter(0, 59))
        minuteWheelView.setOnItemSelectedListener(object : com.contrarywind.listener.OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                // Applies the same rules as the hour wheel: the minute is held at 0 under seven
                // days, and index stands for the new minute.
                val checkedDay = this@TimeRangePickerDialog.view?.findViewById<CheckedTextView>(R.id.sevenDays) ?: return
                if (checkedDay.isChecked) {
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
        minuteWheelView.setLabel(getString(R.string.kMinute))
        minuteWheelView.setGravity(Gravity.CENTER)
        minuteWheelView.setCyclic(false)
        minuteWheelView.currentItem = minute





        secondWheelView.setAdapter(com.bigkoo.pickerview.adapter.NumericWheelAdapter(0, 59))
        secondWheelView.setOnItemSelectedListener(object : com.contrarywind.listener.OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                val checkedDay = this@TimeRangePickerDialog.view?.findViewById<CheckedTextView>(R.id.sevenDays) ?: return
                if (checkedDay.isChecked) {
                    secondWheelView.currentItem = 0
                    return
                }

                // Here the second wheel applies the minimum to its own new value: with no day and
                // 0h 0m, selecting 3 seconds moves it to 10.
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
        secondWheelView.setLabel(getString(R.string.kSecond))
        secondWheelView.setGravity(Gravity.CENTER)
        secondWheelView.setCyclic(false)
        secondWheelView.currentItem = second
    }



    override fun onDestroyView() {
        super.onDestroyView()
    }


}
