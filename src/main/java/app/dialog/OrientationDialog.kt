/*
 * Builds a fresh dialog on each show() with two number-only fields, prefilled from width and
 * height. The confirm button parses both fields and passes them to onConfirm. Nothing is kept
 * between calls.
 */
package app.dialog

import android.app.AlertDialog
import android.content.Context
import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import com.hikvision.focsign.mobile.R

/**
 * Asks for the terminal's width and height (its resolution), starting from [width] and [height];
 * [onConfirm] gets both once both are numbers.
 */
class OrientationDialog(
    private val context: Context,
    private val width: Int,
    private val height: Int,
    private val onConfirm: (Int, Int) -> Unit
) {
    fun show() {
        val widthText = EditText(context).apply {
            inputType = InputType.TYPE_CLASS_NUMBER
            setText(width.toString())
        }
        val heightText = EditText(context).apply {
            inputType = InputType.TYPE_CLASS_NUMBER
            setText(height.toString())
        }
        // The width field goes above the height field, and the confirm handler reads them in that
        // same order.
        val fields = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(widthText)
            addView(heightText)
        }
        AlertDialog.Builder(context)
            .setTitle(R.string.kResolution)
            .setView(fields)
            .setNegativeButton(R.string.kCancel, null)
            .setPositiveButton(R.string.kConfirm) { _, _ ->
                val newWidth = widthText.text.toString().toIntOrNull()
                // toIntOrNull gives null for empty text or a number past Int range, such as
                // "99999999999". In that case onConfirm is skipped, yet the dialog still closes.
                val newHeight = heightText.text.toString().toIntOrNull()
                if (newWidth != null && newHeight != null) onConfirm(newWidth, newHeight)
            }
            .show()
    }
}
