/*
 * Opens a two-item picker for the share property, offering ShareProperty.PRIVATE and
 * ShareProperty.PUBLIC. The chosen value is stored in shareProperty on viewModelOf(fragment).
 */
package app.ui.program.detail

import android.view.View
import app.popup.PopupLauncher
import app.popup.SingleCheckedPopup
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.ShareProperty
import com.hikvision.infopub.ui.program.programdetail.ProgramDetailFragment

class ShareTypeClickListener(private val fragment: ProgramDetailFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        app.util.hideKeyboard(fragment)
        // The current shareProperty decides which item starts ticked; any other value leaves
        // neither ticked.
        val data = listOf(
                SingleCheckedPopup.Item(ShareProperty.PRIVATE, fragment.getString(R.string.kPrivate),
                        viewModelOf(fragment).shareProperty == ShareProperty.PRIVATE),
                SingleCheckedPopup.Item(ShareProperty.PUBLIC, fragment.getString(R.string.kShared),
                        viewModelOf(fragment).shareProperty == ShareProperty.PUBLIC))
        // The callback's first argument is the picked item's id, which here is the ShareProperty
        // value itself.
        PopupLauncher.showPickerDialog(fragment.requireContext(),
                fragment.getString(R.string.kSharedProperty),
                data) { v, _ ->
            viewModelOf(fragment).shareProperty = v
        }
    }
}
