/*
 * Dialog button listener that, on click, navigates from the activation screen to registration and
 * then dismisses the dialog without animation.
 */
package app.terminal.ui

import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import com.hikvision.infopub.ui.terminal.ActiveTerminalFragment
import widget.dialog.SimpleDialog

class ActiveTerminalNavAction(private val navigate: ActiveTerminalFragment, private val serialNo: String) : SimpleDialog.OnButtonClickListener {

    override fun onButtonClick(dialog: SimpleDialog) {
        // The device comes from the fragment's navArgs, and serialNo is passed as the password
        // argument.
        val direction: NavDirections = ActiveTerminalFragmentDirections.toRegisterTerminal(navigate.navArgs.device, serialNo)
        NavHostFragment.findNavController(navigate).navigate(direction)
        dialog.dismissWithAnimation(false)
    }

}
