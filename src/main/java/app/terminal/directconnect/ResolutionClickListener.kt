/*
 * Opens a dialog seeded with the current width and height, then requests the chosen size with the
 * current output mode. The view model's own width and height are left unchanged here.
 */
package app.terminal.directconnect

import android.view.View
import app.dialog.OrientationDialog

class ResolutionClickListener(
    private val fragment: DirectConnectTerminalFragment,
    private val viewModel: DirectConnectTerminalViewModel
) : View.OnClickListener{
    override fun onClick(v: View) {
        val popup = OrientationDialog(
            fragment.requireContext(),
            viewModel.width,
            viewModel.height
        ) { width, height ->
            viewModel.requestResolution(viewModel.outputMode, width, height)
        }

        popup.show()
    }

}
