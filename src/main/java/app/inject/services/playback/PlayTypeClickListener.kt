/*
 * Shows a single-choice popup, titled with the kPlayType string, that offers the custom and
 * material-time duration types with the current one marked. The picked type is then stored in the
 * view model.
 */
package app.inject.services.playback

import android.view.View
import app.popup.PopupLauncher
import app.popup.SingleCheckedPopup
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.dto.window.DurationType
import com.hikvision.ralrato.ui.program.setting.media.VideoProgramSettingFragment

class PlayTypeClickListener (private val fragment: VideoProgramSettingFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // Each item's checked flag compares its type with the current durationType, so at most one
        // item is marked; a current type matching neither leaves both unmarked.
        val items = listOf(
            SingleCheckedPopup.Item(
                DurationType.SelfDefine, fragment.getString(R.string.kCustom),
                DurationType.SelfDefine == fragment.viewModel.durationType
            ),
            SingleCheckedPopup.Item(
                DurationType.MaterialTime,
                fragment.getString(R.string.kMaterialTime),
                DurationType.MaterialTime === fragment.viewModel.durationType
            )
        )
        // The callback's second argument is ignored; only the chosen DurationType value is written
        // back.
        PopupLauncher.showPickerDialog(fragment.requireContext(), fragment.getString(R.string.kPlayType), items) { value, _ ->
                fragment.viewModel.durationType = value
            }
    }
}
