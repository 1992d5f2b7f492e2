package app.inject.services.playback

import android.widget.Button
import androidx.navigation.fragment.NavHostFragment
import com.hikvision.ralrato.R
import com.hikvision.ralrato.obj.StaticType
import com.hikvision.ralrato.ui.program.setting.media.PictureProgramSettingFragment

/**
 * Handles the material list's add and remove events for the picture setting screen. An add tap
 * opens material selection with the program as currently edited. A removal refreshes the confirm
 * button and the material count.
 */
class PictureSelectionListener(
    val fragment: PictureProgramSettingFragment
) : MaterialListAdapter.AdapterListener {
    /**
     * Passes the program as currently edited (material order, play time, switch effect) to the
     * material picker. picture must be set, or checkNotNull throws.
     */
    override fun onAddRequested(adapter: MaterialListAdapter) {
        val type = StaticType.Picture
        val p = checkNotNull(fragment.viewModel.picture)
        val effect = fragment.settingViewModel.switchEffect
        val playTime = fragment.settingViewModel.playTime.toSeconds()
        // Only the type, the edited program and the false flag are set; every other argument is
        // null.
        val directions = PictureProgramSettingFragmentDirections.actionToSelectMaterial(
            type,
            p.copy(materialList = adapter.materials, playTime = playTime, switchType = effect),
            null,
            null,
            null,
            null,
            false,
            null
        )
        NavHostFragment.findNavController(fragment)
            .navigate(directions)
    }

    override fun onItemRemoved(pos: Int, adapter: MaterialListAdapter) {
        // Confirm is enabled only while at least one material is left, matching
        // ConfirmEditClickListener, which does nothing on an empty list.
        fragment.requireView().findViewById<Button>(R.id.confirm).isEnabled =
            adapter.materials.isNotEmpty()
        fragment.updateMaterialCount(adapter.materials.size)
    }
}
