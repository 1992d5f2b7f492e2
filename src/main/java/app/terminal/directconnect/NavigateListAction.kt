package app.terminal.directconnect

import androidx.navigation.fragment.NavHostFragment
import com.hikvision.ralrato.ui.terminal.directconnect.LocalTerminalListFragment

/**
 * 页面跳转的动作封装
 *
 * @property holder 关联的适配器工作单元
 */
class NavigateListAction(private val holder : LocalTerminalListFragment) : () -> Unit {
    /**
     * Calls actionSchedule with true; the login success path uses the no-argument form.
     */
    override fun invoke() {
        NavHostFragment.findNavController(holder)
            .navigate(LocalTerminalListFragmentDirections.actionToScanQrCode(true))
    }
}
