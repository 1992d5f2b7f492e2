/*
 * Back-press handler for the program list's snapshot view. While rootLayout is visible, a back
 * press simulates a tap on rightIcon; otherwise, while enabled, it consumes the press and does
 * nothing.
 */
package app.program.release

import android.view.View
import androidx.activity.OnBackPressedCallback

class ProgramListBackCallback(
    private val fragment: ProgramListFragment,
    enabled: Boolean
) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {
        if (fragment.binding.rootLayout.visibility == View.VISIBLE) {
            fragment.binding.rightIcon.performClick()
        }
    }
}
