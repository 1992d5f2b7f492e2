/*
 * Back-press handler that, while enabled, takes the back press and clears the selection on the
 * binding's anchorView instead.
 */
package app.program.release

import app.ui.binding.ActivityMainBinding

class ExitConfirmCallback(
  private val viewModel: ActivityMainBinding,
  enable: Boolean
) : androidx.activity.OnBackPressedCallback(enable) {
  /**
   * Calls clearSelection(true) on the binding's anchorView.
   */
  @Override
  override fun handleOnBackPressed() {
    viewModel.anchorView.clearSelection(true)
  }
}
