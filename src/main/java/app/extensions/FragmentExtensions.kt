package app.extensions

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.util.BindingAdapters
import app.util.toDeviceSerial
import common.ext.dialog
import app.util.setFragmentResultListener as listenForResult

/** A loading dialog with the given message, not yet shown. */
fun Fragment.createDialog(@StringRes message: Int): Dialog = dialog(message)

/** The short serial of a device, as app.util.toDeviceSerial. */
fun formatSerialNo(serialNo: String): String = toDeviceSerial(serialNo)

/** Hands value back to the screen below this one under key and goes back to it. */
fun Fragment.setFragmentResult(key: String, value: Any?) = BindingAdapters.setFragmentResult(this, key, value)

/** Listens for values handed back under key (see app.util.setFragmentResultListener). */
fun <T> Fragment.setFragmentResultListener(key: String, callback: (T) -> Unit) = listenForResult(key, callback)

fun Fragment.setBundleResultListener(key: String, callback: (Bundle) -> Unit) = listenForResult(key, callback)

/**
 * Asks to confirm an action: the message with a cancel button, which only closes, and a button
 * labelled positiveText, which closes and runs positiveListener.
 */
fun Fragment.showConfirmActionDialog(message: String, positiveText: String, positiveListener: () -> Unit): Dialog =
    AlertDialog.Builder(requireContext())
        .setMessage(message)
        .setNegativeButton(android.R.string.cancel, null)
        .setPositiveButton(positiveText) { _, _ -> positiveListener() }
        .show()
