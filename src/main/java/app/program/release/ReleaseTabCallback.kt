/*
 * Responds to tab and flag changes on the release screen. An index change switches between the
 * list view and the included layout and sets the top behavior to state 3. A flag change sets state
 * 4, can reapply the resolution index, and refreshes which anchor items show as active.
 */
package app.program.release

import android.view.View
import app.dialog.ValueCallback
import app.ui.binding.ActivityMainBinding
import com.hikvision.ralrato.widget.TopBehavior

/**
 * 标签选中后的回调.
 */
internal class ReleaseTabCallback(private val binding: ActivityMainBinding,
                                 private val topBehavior: TopBehavior,
                                 private val fragment: ProgramListFragment,
                                 private val owner: ProgramEditViewModel,) : ValueCallback {

    override fun onIndexSelected(index: Int) {
        // Index 0 shows the list and hides the included layout; every other index does the
        // reverse.
        fragment.binding.listView.visibility = if (index == 0) View.VISIBLE else View.GONE
        fragment.binding.includedBinding.root.visibility = if (index == 0) View.GONE else View.VISIBLE
        binding.tabBar.elevation = 0f
        topBehavior.state = 3
    }

    override fun onFlagChanged(flag: Boolean) {
        topBehavior.state = 4
        // The current resolution index is reapplied only when the flag is true.
        if (flag) {
            owner.onResolutionIndexChanged(owner.resolutionIndex)
        }
        // Item 0 is active whenever a resolution other than index 0 is chosen, and item 1 whenever
        // the owner is not default.
        binding.anchorView.setItemActive(0, owner.resolutionIndex != 0)
        binding.anchorView.setItemActive(1, !owner.isDefault)
    }
}
