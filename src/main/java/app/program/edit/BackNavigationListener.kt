/*
 * Button handler for a SimpleDialog that navigates the edit fragment's nav controller up one
 * destination, then calls dismissWithAnimation(false).
 */
package app.program.edit

import androidx.navigation.fragment.NavHostFragment
import com.hikvision.ralrato.ui.program.editprogram.EditProgramFragment
import widget.dialog.SimpleDialog

class BackNavigationListener(
    val fragment: EditProgramFragment
) :
    SimpleDialog.OnButtonClickListener {

    override fun onButtonClick(dialog: SimpleDialog) {
        NavHostFragment.findNavController(fragment).navigateUp()
        dialog.dismissWithAnimation(false)
    }

}
