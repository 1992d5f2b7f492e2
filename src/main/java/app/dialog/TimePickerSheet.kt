package app.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.widget.RalraToTimePickerView
import org.joda.time.DateTime

/**
 * A date-time wheel shown in a screen's bottom sheet ([sheet], a view group with a bottom-sheet
 * behaviour) over a dimming [mask]. show() opens it on a time; OK hands the chosen time to the
 * caller and closes it; a tap on the mask or back closes it without a choice.
 */
class TimePickerSheet(private val sheet: View, private val mask: View) {

    private val titleView = TextView(sheet.context).apply {
        layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
        textSize = 16f
    }

    private val confirmView = TextView(sheet.context).apply {
        setText(R.string.kConfirm)
        textSize = 16f
    }

    val timePicker = RalraToTimePickerView(sheet.context)

    private var onPicked: ((DateTime) -> Unit)? = null

    /** Closes the sheet on back while it is shown. */
    val backCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() = hide()
    }

    /** The same callback, as some screens name it. */
    val lifecycleEvent: OnBackPressedCallback get() = backCallback

    init {
        val header = LinearLayout(sheet.context).apply {
            gravity = Gravity.CENTER_VERTICAL
            setPadding(48, 24, 48, 24)
            addView(titleView)
            addView(confirmView)
        }
        (sheet as ViewGroup).addView(LinearLayout(sheet.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(header)
            addView(timePicker)
        })
        confirmView.setOnClickListener {
            val picked = onPicked
            hide()
            picked?.invoke(timePicker.date)
        }
        mask.setOnClickListener { hide() }
    }

    /** Bounds of the times that can be picked (null: none). */
    fun prepare(minDate: DateTime?, maxDate: DateTime?) {
        timePicker.minDate = minDate
        timePicker.maxDate = maxDate
    }

    fun show(title: String, initTime: DateTime, onPicked: (DateTime) -> Unit) {
        this.onPicked = onPicked
        titleView.text = title
        timePicker.date = initTime
        mask.visibility = View.VISIBLE
        sheet.visibility = View.VISIBLE
        behavior()?.state = BottomSheetBehavior.STATE_EXPANDED
        backCallback.isEnabled = true
    }

    fun show(title: String, initTime: Long, onPicked: (DateTime) -> Unit) = show(title, DateTime(initTime), onPicked)

    fun hide() {
        onPicked = null
        backCallback.isEnabled = false
        mask.visibility = View.GONE
        behavior()?.state = BottomSheetBehavior.STATE_HIDDEN
    }

    private fun behavior(): BottomSheetBehavior<View>? =
        runCatching { BottomSheetBehavior.from(sheet) }.getOrNull()
}
