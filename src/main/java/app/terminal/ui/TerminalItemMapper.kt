package app.terminal.ui

import app.state.SelectableTerminal
import com.hikvision.ralrato.obj.dto.terminal.Terminal

/**
 * Maps a terminal to a checkable row of the batch screen. Checking a row adds it to the view
 * model's selection and unchecking removes it; the "can select more" state follows.
 */
class TerminalItemMapper(
    private val viewModel: MultiOperateViewModel
) : (Terminal) -> SelectableTerminal {

    override fun invoke(terminal: Terminal): SelectableTerminal {
        return SelectableTerminal(terminal, viewModel.stopper) { checked, item ->
            val selected = viewModel.getSelectedTerminals()
            if (!checked) {
                selected.remove(item)
            } else if (!selected.contains(item)) {
                selected.add(item)
            }
            viewModel.updateCanSelectMore()
        }
    }
}
