/*
 * Button listener that navigates the fragment's navigation controller up and then dismisses the
 * clicked dialog.
 */
package app.injection

import androidx.navigation.fragment.NavHostFragment
import com.hikvision.ralrato.ui.schedule.edit.ScheduleEditFragment2
import widget.dialog.SimpleDialog
import widget.dialog.SimpleDialog.OnButtonClickListener

class NavigateUpAction(
    val fragment: ScheduleEditFragment2
) : OnButtonClickListener {
    override fun onButtonClick(dialog: SimpleDialog) {
        // The controller is looked up from the fragment on every click, so the fragment must still
        // sit inside a navigation host.
        NavHostFragment.findNavController(fragment).navigateUp()
        dialog.dismissWithAnimation(false)
    }
}
