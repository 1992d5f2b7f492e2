/*
 * Handles the dialog button by navigating the fragment up one level and then dismissing the dialog
 * without animation.
 */
package app.terminal.ui

import androidx.navigation.fragment.NavHostFragment
import com.hikvision.infopub.ui.terminal.ActiveTerminalFragment
import widget.dialog.SimpleDialog

class ActiveTerminalCallback(private val fragment: ActiveTerminalFragment) : SimpleDialog.OnButtonClickListener {

  override fun onButtonClick(dialog: SimpleDialog) {
    NavHostFragment.findNavController(fragment).navigateUp()
    dialog.dismissWithAnimation(false)
  }
}
