/*
 * Plain-function forms of the fragment dialog builders, for callers that pass the fragment in;
 * neither one shows its dialog.
 */
package app.util

import android.app.Dialog
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

fun createLoadingDialog(fragment: Fragment): Dialog = fragment.createLoadingDialog()

fun createInfoDialog(fragment: Fragment, @DrawableRes icon: Int, @StringRes message: Int): Dialog =
    fragment.infoDialog(icon, message)
