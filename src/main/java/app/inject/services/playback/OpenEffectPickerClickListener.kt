/*
 * Opens a single-choice popup listing 11 switch effects, each labelled through the view model. The
 * effect currently held in settingViewModel is shown checked. A pick is written to
 * fragment.viewModel.switchEffect.
 */
package app.inject.services.playback

import android.view.View
import app.popup.SingleCheckedPopup
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.dto.window.PlayItemSwitchEffect
import com.hikvision.ralrato.ui.program.setting.media.PictureProgramSettingFragment

class OpenEffectPickerClickListener(
        val fragment: PictureProgramSettingFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The order of this list is the order the effects appear in the popup.
        val items = listOf(
            PlayItemSwitchEffect.None,
            PlayItemSwitchEffect.Random,
            PlayItemSwitchEffect.RightInLeftOut,
            PlayItemSwitchEffect.LeftInRightOut,
            PlayItemSwitchEffect.BottomInTopOut,
            PlayItemSwitchEffect.TopInBottomOut,
            PlayItemSwitchEffect.FadeInFadeOut,
            PlayItemSwitchEffect.MiddleExit,
            PlayItemSwitchEffect.TopPop,
            PlayItemSwitchEffect.RightBottomIn,
            PlayItemSwitchEffect.LeftTopIn
        ).map { e ->
            SingleCheckedPopup.Item(e, fragment.viewModel.getEffectName(e), e == fragment.settingViewModel.switchEffect)
        }

        val context = fragment.requireContext()
        val title = fragment.getString(R.string.kSwitchEffect)
        val popupInfo = com.lxj.xpopup.core.PopupInfo()
        // The callback gets the chosen effect as its first argument; its second argument is not
        // used.
        val popup: com.lxj.xpopup.core.BasePopupView = SingleCheckedPopup(context, title, items, 5) { ef, _ ->
            fragment.viewModel.switchEffect = ef
        }
        // A new default PopupInfo is attached before show().
        popup.popupInfo = popupInfo
        popup.show()
    }
}
