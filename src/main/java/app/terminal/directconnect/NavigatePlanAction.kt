package app.terminal.directconnect

import androidx.navigation.fragment.NavHostFragment
import com.hikvision.ralrato.ui.terminal.directconnect.LocalTerminalListFragment

/**
 * 页面跳转的动作封装
 *
 * @property holder 关联的适配器工作单元
 */
class NavigatePlanAction(private val holder : LocalTerminalListFragment) : () -> Unit {
    /**
     * Navigates with the NavController of the holder's fragment to the schedule editor.
     */
    override fun invoke() {
        NavHostFragment.findNavController(holder)
            .navigate(LocalTerminalListFragmentDirections.actionToWiFiList())
    }
}
