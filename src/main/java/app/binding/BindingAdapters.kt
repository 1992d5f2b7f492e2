package app.binding

import android.animation.ValueAnimator
import android.app.Dialog
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.util.hideKeyboard as hideFragmentKeyboard
import app.util.infoDialog

object BindingAdapters {

    /** An icon-over-message dialog, not yet shown (see app.util.infoDialog). */
    @JvmStatic
    fun createInfoDialog(fragment: Fragment, @DrawableRes icon: Int, @StringRes message: Int): Dialog =
        fragment.infoDialog(icon, message)

    /** Sets the view's height to the animator's current Int value. */
    @JvmStatic
    fun updateHeight(view: View, animation: ValueAnimator) {
        view.layoutParams = view.layoutParams.apply { height = animation.animatedValue as Int }
    }

    /** A list of the one id, for batch requests on a single item. */
    @JvmStatic
    fun toIdList(id: Int): List<Int> = listOf(id)

    @JvmStatic
    fun hideKeyboard(fragment: Fragment) {
        fragment.hideFragmentKeyboard()
    }
}
