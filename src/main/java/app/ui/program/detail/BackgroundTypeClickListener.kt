/*
 * Opens a two-item picker for the background type, with color as id 0 and picture as id 1. The
 * chosen id is written to sourceType on viewModelOf(fragment).
 */
package app.ui.program.detail

import android.view.View
import app.popup.PopupLauncher
import app.popup.SingleCheckedPopup
import com.hikvision.focsign.mobile.R
import com.hikvision.infopub.ui.program.programdetail.ProgramDetailFragment

class BackgroundTypeClickListener(private val fragment: ProgramDetailFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        app.util.hideKeyboard(fragment)
        // Each item is ticked when the current sourceType equals its id, so a value other than 0
        // or 1 leaves both unticked.
        val data = listOf(
                SingleCheckedPopup.Item(0, fragment.getString(R.string.kColor),
                        viewModelOf(fragment).sourceType == 0),
                SingleCheckedPopup.Item(1, fragment.getString(R.string.kPicture),
                        viewModelOf(fragment).sourceType == 1))
        PopupLauncher.showPickerDialog(fragment.requireContext(),
                fragment.getString(R.string.kBackgroundType),
                data) { v, _ ->
            viewModelOf(fragment).sourceType = v
        }
    }
}
