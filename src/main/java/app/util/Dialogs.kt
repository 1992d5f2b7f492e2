package app.util

import android.app.AlertDialog
import android.app.Dialog
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import common.ext.dialog
import common.ext.dialogWithText
import common.ext.dp2px

/** A loading dialog (spinner, no message), not yet shown. */
fun Fragment.loadingDialog(): Dialog = dialog()

/** A loading dialog with the given message, not yet shown. */
fun Fragment.loadingDialog(@StringRes message: Int): Dialog = dialog(message)

fun Fragment.createLoadingDialog(): Dialog = dialog()

/** A loading dialog with the given message (none for 0), not yet shown. */
fun Fragment.progressDialog(@StringRes message: Int = 0): Dialog = dialog(message)

/** A loading dialog with the given message, already showing. */
fun Fragment.showProgress(@StringRes message: Int): Dialog = dialog(message).also { it.show() }

/** A loading dialog and its text line, for progress the caller writes into it. */
fun Fragment.createDialogPair(): Pair<Dialog, TextView> = dialogWithText()

/**
 * A dialog with an icon over a message, not yet shown; the caller dismisses it, usually after
 * info_dialog_duration.
 */
fun Fragment.infoDialog(@DrawableRes icon: Int, @StringRes message: Int): Dialog {
    val context = requireContext()
    val padding = context.dp2px(24f)
    val content = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        setPadding(padding, padding, padding, padding)
        addView(ImageView(context).apply { setImageResource(icon) })
        addView(TextView(context).apply {
            setText(message)
            gravity = Gravity.CENTER
            setPadding(0, padding / 2, 0, 0)
        })
    }
    return AlertDialog.Builder(context).setView(content).create()
}

fun Fragment.createResultDialog(@DrawableRes icon: Int, @StringRes message: Int): Dialog = infoDialog(icon, message)

/** Shows a message with one OK button, which runs onButton1Click and closes the dialog. */
fun Fragment.showDialog(message: String, onButton1Click: () -> Unit = {}): Dialog =
    AlertDialog.Builder(requireContext())
        .setMessage(message)
        .setCancelable(false)
        .setPositiveButton(android.R.string.ok) { _, _ -> onButton1Click() }
        .show()

fun Fragment.showToast(@StringRes message: Int) {
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
}

object CommonUtils {
    /** A loading dialog without message, not yet shown. */
    @JvmStatic
    fun createDialog(fragment: Fragment): Dialog = fragment.dialog()

    @JvmStatic
    fun logException(tag: String, message: String, e: Throwable?) {
        android.util.Log.e(tag, message, e)
    }
}
