/*
 * Turns each Terminal into a TerminalItem that shares the list view model's listRefresher and
 * holds a TerminalActionReference bound to that view model, always passing null as the second
 * argument.
 */
package app.terminal.ui

import app.state.TerminalItem
import com.hikvision.ralrato.obj.dto.terminal.Terminal

/**
 * Maps a terminal to its list item.
 */
class TerminalItemFactory(
    private val holder: TerminalListViewModel
) : (Terminal) -> TerminalItem {

    override fun invoke(terminal: Terminal): TerminalItem {
        val owner = holder
        return TerminalItem(terminal, null, owner.listRefresher, TerminalActionReference(owner))
    }
}
