/*
 * When invoked, it sets operateType as the current operation and hands sourceViewModel's
 * terminalId to its controller as the operating terminal. It then emits the request for
 * viewModel's terminalId.
 */
package app.terminal.directconnect

import com.hikvision.ralrato.obj.OperateType

class OperateActionThree(private val viewModel: DirectConnectTerminalViewModel, private val operateType: OperateType, private val sourceViewModel: DirectConnectTerminalViewModel) : () -> Unit {
   override fun invoke() {
      viewModel.setCurrentOperation(operateType)
      sourceViewModel.terminalController.setOperateTerminal(sourceViewModel.terminalId)
      viewModel.operateRequest.value = Pair(operateType, listOf(viewModel.terminalId))
   }

}
