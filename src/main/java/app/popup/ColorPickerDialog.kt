/*
 * A bottom popup shows a ColorBoard with initialColor preselected and reports the outcome through
 * onColorChecked. Tapping a colour reports (colour, true) and closes the popup. Closing it any
 * other way reports (-1, false).
 */
package app.popup

import android.annotation.SuppressLint
import android.content.Context
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.widget.ColorBoard
import com.lxj.xpopup.core.BottomPopupView

@SuppressLint("ViewConstructor")
class ColorPickerDialog(
    context: Context,
    private var initialColor: Int,
    private val onColorChecked: (Int, Boolean) -> Unit
) : BottomPopupView(context) {
    /**
     * This flag is set before onColorChecked and dismiss(), so onDismiss() skips the (-1, false)
     * report once a colour has been chosen.
     */
    private var colorSelected: Boolean = false

    override fun getImplLayoutId(): Int {
        return R.layout.pop_up_more_color
    }

    override fun onCreate() {
        findViewById<ColorBoard>(R.id.colorBoard).apply {
            select(initialColor, -1)
            // The listener's second argument is ignored, and only the colour value v is reported.
            onItemCheckedListener = { v: Int, _: Int ->
                colorSelected = true
                onColorChecked(v, true)
                this@ColorPickerDialog.dismiss()
            }
        }
    }

    override fun onDismiss() {
        if (colorSelected) return
        onColorChecked.invoke(-1, false)
    }
}
