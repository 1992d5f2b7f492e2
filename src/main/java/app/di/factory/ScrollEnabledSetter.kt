/*
 * Lock for the weekly plan page's scroll view: true disables scrolling of the scroll view found in
 * the fragment's view, and false enables it.
 */
package app.di.factory

import com.hikvision.ralrato.R
import com.hikvision.ralrato.widget.LockableNestedScrollView

class ScrollEnabledSetter(private val fragment: WeeklyPlanItemFragment) :
    (Boolean) -> Unit {
    /**
     * requireView throws IllegalStateException if the fragment has no view, so this must run only
     * while the view exists.
     */
    override fun invoke(value: Boolean) {
        if (value) {
            fragment.requireView().findViewById<LockableNestedScrollView>(R.id.scrollView).scrollingEnabled = false
        } else {
            fragment.requireView().findViewById<LockableNestedScrollView>(R.id.scrollView).scrollingEnabled = true
        }
    }

}
