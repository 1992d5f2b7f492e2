package app.program.release

import app.ui.binding.ActivityMainBinding

class ExitConfirmCallback(
  private val viewModel: ActivityMainBinding,
  enable: Boolean
) : j1.a.b(enable) {
  /**
   * Calls a(true) on the binding's anchorView.
   */
  @Override
  override fun a() {
    viewModel.anchorView.a(true)
  }
}
