// Stand-in for the vendor's internal extension library (common.ext), which is not on Maven
// Central: the modal loading dialog (spinner and one line of text) of a fragment.
package common.ext

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/**
 * Builds, but does not show, a loading dialog: a spinner with a text line that the caller may
 * change while it shows. The user cannot cancel it; the caller dismisses it.
 */
internal fun loadingDialog(context: Context, message: CharSequence? = null): Pair<Dialog, TextView> {
    val padding = context.dp2px(20f)
    val text = TextView(context).apply {
        this.text = message
        setPaddingRelative(padding, 0, 0, 0)
    }
    val content = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setPadding(padding, padding, padding, padding)
        addView(ProgressBar(context))
        addView(text)
    }
    val dialog = AlertDialog.Builder(context)
        .setView(content)
        .setCancelable(false)
        .create()
    dialog.setCanceledOnTouchOutside(false)
    return dialog to text
}

/** A loading dialog with the given message (none for 0). */
fun Fragment.dialog(@StringRes message: Int = 0): Dialog =
    loadingDialog(requireContext(), if (message == 0) null else getString(message)).first

/** A loading dialog and its text line, for progress the caller writes into it. */
fun Fragment.dialogWithText(): Pair<Dialog, TextView> = loadingDialog(requireContext())

/** A loading dialog without message. */
fun Fragment.progressDialog(): Dialog = dialog()
