/*
 * A no-argument function that runs the search view model's refresh callback.
 */
package app.terminal.ui

class SecondaryCallbackRunner(private val viewModel: TerminalSearchViewModel) : () -> Unit {
  override fun invoke() = viewModel.runSecondaryCallback()
}
