/*
 * Clears the pop anchor's selection on back press while enabled; TopBehaviorCallback turns it off
 * in sheet state 4.
 */
package app.schedule.search

import androidx.activity.OnBackPressedCallback
import app.ui.binding.BottomTabListBinding

internal class BackPressCallback(private val binding: BottomTabListBinding, enabled: Boolean) :
    OnBackPressedCallback(enabled) {

    override fun handleOnBackPressed() = binding.popAnchor.clearSelection(true)

}
