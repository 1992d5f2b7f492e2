/*
 * Back-press handler for the search screen's snapshot view. While rootLayout is visible, a back
 * press simulates a tap on closeButton; otherwise, while enabled, it consumes the press and does
 * nothing.
 */
package app.program.release

import android.view.View
import androidx.activity.OnBackPressedCallback
import com.hikvision.infopub.ui.program.ProgramSearchFragment

class SearchBackCallback(
    private val fragment: ProgramSearchFragment,
    enabled: Boolean
) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {
        if (fragment.binding.rootLayout.visibility == View.VISIBLE) {
            fragment.binding.closeButton.performClick()
        }
    }
}
