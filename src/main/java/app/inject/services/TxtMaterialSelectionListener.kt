/*
 * Reacts to the material list adapter's events on the text program settings screen. An add request
 * navigates through toAction with StaticType.Document, passing a copy of the program vo that
 * carries the adapter's current materials. A removal enables the confirm button only while
 * materials remain and refreshes the displayed material count.
 */
package app.inject.services

import android.widget.Button
import androidx.navigation.fragment.NavHostFragment
import com.hikvision.ralrato.R
import com.hikvision.ralrato.obj.StaticType
import com.hikvision.ralrato.obj.vo.program.TxtProgramVo
import com.hikvision.ralrato.ui.program.setting.TxtProgramSettingFragment
import app.inject.services.playback.MaterialListAdapter

class TxtMaterialSelectionListener(
    private val fragment: TxtProgramSettingFragment,
    private val txtProgramVo: TxtProgramVo
) : MaterialListAdapter.AdapterListener {

    override fun onAddRequested(materialModel: MaterialListAdapter) {
        NavHostFragment.findNavController(this@TxtMaterialSelectionListener.fragment)
            .navigate(
                TxtProgramSettingFragmentDirections.toAction(
                    StaticType.Document, null, null, null,
                    txtProgramVo.copy(materialList = materialModel.materials),
                    null, false, null
                )
            )
    }

    override fun onItemRemoved(position: Int, materialModel: MaterialListAdapter) {
        // For example, removing the last item leaves a size of 0, which disables confirm and shows
        // a count of 0.
        fragment.requireView().findViewById<Button>(R.id.confirm).isEnabled = materialModel.materials.isNotEmpty()
        TxtProgramSettingFragment.showMaterialCountOf(this@TxtMaterialSelectionListener.fragment, materialModel.materials.size)
    }
}
