/*
 * On confirm, returns a copy of the video program to the program content destination under the key
 * EDIT_TO_VIDEO. The copy carries the adapter's materials and the view model's audio flag,
 * duration type and play time.
 */
package app.inject.services.playback

import android.view.View
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.ui.program.setting.media.VideoProgramSettingFragment
import signage.app.core.util.setResultToDestination

class ConfirmClickListener(
    private val fragment: VideoProgramSettingFragment,
    private val selection: MaterialListAdapter
) : View.OnClickListener {
    override fun onClick(view: View) {
        // With an empty material list the click does nothing, so no result is sent back.
        if (selection.materials.isEmpty()) return
        // checkNotNull throws IllegalStateException if no program has been loaded into the view
        // model.
        val program = checkNotNull(fragment.viewModel.videoProgram)
        fragment.setResultToDestination(
            "EDIT_TO_VIDEO",
            program.copy(
                materialList = selection.materials,
                isAudioTurnOn = fragment.viewModel.isAudioOn,
                durationType = fragment.viewModel.durationType,
                playTime = fragment.viewModel.region.toSeconds()
            ),
            R.id.programContentFragment
        )
    }
}
