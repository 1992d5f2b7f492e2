package app.inject.services.playback

import android.view.View
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.ui.program.setting.media.PictureProgramSettingFragment
import signage.app.core.util.setResultToDestination

class ConfirmEditClickListener(
    val fragment: PictureProgramSettingFragment,
    val adapter: MaterialListAdapter
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Does nothing while the list is empty. Otherwise it sends the program with the current
        // material order, play time and switch effect. picture must be set, or
        // checkNotNull throws.
        if (adapter.materials.isNotEmpty()) {
            val p = checkNotNull(fragment.viewModel.picture)
            val effect = fragment.settingViewModel.switchEffect
            val playTime = fragment.settingViewModel.playTime.toSeconds()
            fragment.setResultToDestination(
                "EDIT_TO_PICTURE",
                p.copy(materialList = adapter.materials, playTime = playTime, switchType = effect),
                R.id.programContentFragment
            )
        }
    }
}
