package app.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.widget.RalraToTimePickerView
import org.joda.time.DateTime

/**
 * A bottom sheet with a date-time wheel, a title, Cancel and OK, for the form whose rows [top] and
 * [bottom] belong to. One sheet serves every time field of a form: each show() names its field and
 * gets the picked time back when OK is pressed. [backCallback] (also [lifecycleEvent]) closes an
 * open sheet on the back key.
 */
class TimePickerSheet(top: View, bottom: View) {

    private val context = top.context ?: bottom.context

    /** The wheels; callers set its minDate / maxDate before show(). */
    val timePicker = RalraToTimePickerView(context)

    private val titleView = TextView(context).apply {
        gravity = Gravity.CENTER
        textSize = 16f
    }

    private var onPicked: ((DateTime) -> Unit)? = null

    private val dialog = BottomSheetDialog(context)

    val backCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            dialog.dismiss()
        }
    }

    val lifecycleEvent: OnBackPressedCallback get() = backCallback

    init {
        val bar = LinearLayout(context).apply {
            addView(button(R.string.kCancel) { dialog.dismiss() })
            addView(titleView, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(button(R.string.kConfirm) {
                dialog.dismiss()
                onPicked?.invoke(timePicker.date)
            })
        }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(bar)
            addView(timePicker)
        }
        dialog.setContentView(content)
        dialog.setOnDismissListener { backCallback.isEnabled = false }
    }

    private fun button(text: Int, action: () -> Unit) = TextView(context).apply {
        setText(text)
        setPadding(32, 24, 32, 24)
        setOnClickListener { action() }
    }

    /** Sets the earliest and latest time that can be picked (null: no bound). */
    fun prepare(minDate: DateTime?, maxDate: DateTime?) {
        timePicker.minDate = minDate
        timePicker.maxDate = maxDate
    }

    fun show(title: String, initTime: Long, callback: (DateTime) -> Unit) =
        show(title, DateTime(initTime), callback)

    /** Opens the sheet on [initTime] (now when null); OK hands the picked time to [callback]. */
    fun show(title: String, initTime: DateTime?, callback: (DateTime) -> Unit) {
        titleView.text = title
        var time = initTime ?: DateTime()
        timePicker.minDate?.let { if (time < it) time = it }
        timePicker.maxDate?.let { if (time > it) time = it }
        timePicker.date = time
        onPicked = callback
        backCallback.isEnabled = true
        dialog.show()
    }
}
