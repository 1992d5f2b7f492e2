/*
 * Adapts an (action, terminal) callback so each menu choice reaches
 * TerminalListViewModel.handleMenuAction.
 */
package app.terminal.ui

import com.hikvision.ralrato.obj.dto.terminal.Terminal

internal class TerminalActionReference(
    private val viewModel: TerminalListViewModel
) : (Int, Terminal) -> Unit {

    override fun invoke(action: Int, terminal: Terminal) {
        viewModel.handleMenuAction(action, terminal)
    }
}
