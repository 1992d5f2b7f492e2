/*
 * Maps each Terminal to a TerminalItem, reading the search text, preferences and action callback
 * from the scope's viewModel on every call.
 */
package app.terminal.ui

import app.state.TerminalItem
import com.hikvision.ralrato.obj.dto.terminal.Terminal

/**
 * 创建一个LambdaObject
 *
 */
class TerminalItemLambda(private val outer: TerminalSearchViewModel.ItemScope) : (Terminal) -> Any {

    override fun invoke(terminal: Terminal): Any {
        val vm = outer
        return TerminalItem(terminal, vm.viewModel.searchText, vm.viewModel.preferences, vm.viewModel::onTerminalAction)
    }
}
