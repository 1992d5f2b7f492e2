/*
 * When invoked, it sets operateType as the current operation and sets sourceViewModel's operate
 * status to 1. It then emits the request for viewModel's terminalId.
 */
package app.terminal.directconnect

import com.hikvision.ralrato.obj.OperateType

class OperateActionTwo(private val viewModel: DirectConnectTerminalViewModel, private val operateType: OperateType, private val sourceViewModel: DirectConnectTerminalViewModel) : () -> Unit {
   override fun invoke() {
      viewModel.setCurrentOperation(operateType)
      sourceViewModel.terminalController.setOperateStatus(1)
      viewModel.operateRequest.value = Pair(operateType, listOf(viewModel.terminalId))
   }

}
