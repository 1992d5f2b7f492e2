/*
 * Reacts to material list adapter events on the video program settings screen. A removal refreshes
 * the confirm button and the shown count, and an add request navigates to material selection
 * carrying the program as currently edited.
 */
package app.inject.services.playback

import android.widget.Button
import androidx.navigation.fragment.NavHostFragment
import com.hikvision.ralrato.R
import com.hikvision.ralrato.obj.StaticType
import com.hikvision.ralrato.ui.program.setting.media.VideoProgramSettingFragment

class MaterialPickerListener (
    private val fragment: VideoProgramSettingFragment
) : MaterialListAdapter.AdapterListener {
    override fun onItemRemoved(selected: Int, selection: MaterialListAdapter) {
        // Confirm is disabled while the list is empty, which matches the empty-list guard in the
        // confirm click handler.
        fragment.requireView().findViewById<Button>(R.id.confirm).isEnabled = !selection.materials.isEmpty()
        fragment.updateMaterialCount(selection.materials.size)
    }

    override fun onAddRequested(selection: MaterialListAdapter) {
        // The program copy carries the unsaved edits (materials, audio flag, duration type and
        // play time in seconds), so they reach the selection screen. It is passed together with
        // StaticType.Video, false and nulls for the other arguments.
        val dir = VideoProgramSettingFragmentDirections.actionToSelectMaterial(
            StaticType.Video,
            null,
            checkNotNull(fragment.viewModel.videoProgram).copy(
                materialList = selection.materials,
                isAudioTurnOn = fragment.viewModel.isAudioOn,
                durationType = fragment.viewModel.durationType,
                playTime = fragment.viewModel.region.toSeconds()
            ),
            null,
            null,
            null,
            false,
            null
        )
        NavHostFragment.findNavController(fragment).navigate(dir)
    }
}
