/*
 * When invoked as a no-argument function, it sets operateType as the current operation and sets
 * sourceViewModel's operate flag to 1. It then emits the request for viewModel's terminalId.
 */
package app.terminal.directconnect

import com.hikvision.ralrato.obj.OperateType

class OperateActionOne(private val viewModel: DirectConnectTerminalViewModel, private val operateType: OperateType, private val sourceViewModel: DirectConnectTerminalViewModel) : () -> Unit {
   override fun invoke() {
      viewModel.setCurrentOperation(operateType)
      sourceViewModel.terminalController.setOperateFlag(1)
      viewModel.operateRequest.value = Pair(operateType, listOf(viewModel.terminalId))
   }

}
