package app.util

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import common.ext.hideKeyboard as hideViewKeyboard
import common.ext.inflate as inflateChild
import common.ext.showKeyboard as showViewKeyboard

fun View.hideKeyboard() = hideViewKeyboard()

fun View.showKeyboard() = showViewKeyboard()

/** Inflates a layout with this group as parent, without attaching it. */
fun ViewGroup.inflate(@LayoutRes layout: Int) = inflateChild(layout)

/** Hides the soft keyboard of the focused view, or of the window when nothing has focus. */
fun Activity.hideKeyboard() = (currentFocus ?: window.decorView).hideViewKeyboard()

/** Hides the soft keyboard of this fragment's view or, without a view, of its activity. */
fun Fragment.hideKeyboard() {
    view?.hideViewKeyboard() ?: activity?.hideKeyboard()
}
