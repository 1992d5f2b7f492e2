/*
 * Records an operation type and then issues it for one terminal as a pair of the type and a
 * one-item id list.
 */
package app.terminal.directconnect

import com.hikvision.ralrato.obj.OperateType

class OperateAction(
    private val fragment: DirectConnectTerminalViewModel,
    private val operateType: OperateType,
    private val viewModel: DirectConnectTerminalViewModel
) : () -> Unit {
    override fun invoke() {
        // currentOperation is set before the refresh and the request, so it already holds this
        // type when they run.
        fragment.currentOperation = operateType
        viewModel.terminalController.refresh(viewModel.terminalId)
        // The id list always has exactly one entry, this holder's terminalId.
        fragment.operateRequest.b(
            Pair(operateType, listOf(fragment.terminalId))
        )
    }
}
