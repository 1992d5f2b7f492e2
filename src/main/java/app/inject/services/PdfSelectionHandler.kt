/*
 * Reacts to the material panel: adding navigates to material selection, and removing refreshes the
 * confirm button and count.
 */
package app.inject.services

import android.widget.Button
import androidx.navigation.fragment.NavHostFragment
import app.inject.services.playback.MaterialListAdapter
import com.hikvision.ralrato.R
import com.hikvision.ralrato.obj.StaticType
import com.hikvision.ralrato.obj.vo.program.PDFProgramVo
import com.hikvision.infopub.ui.program.setting.PdfProgramSettingFragment

class PdfSelectionHandler(
    private val fragment: PdfProgramSettingFragment,
    private val pdfProgramVo: PDFProgramVo
) : MaterialListAdapter.AdapterListener {
    override fun onAddRequested(adapter: MaterialListAdapter) {
        // Only the PDF slot is filled, with a copy holding the panel's materials and both view
        // model durations so they reach the selection screen; isFormEdit is false.
        val action = PdfProgramSettingFragmentDirections.actionPdfProgramSettingFragmentToSelectMaterialFragment(
            StaticType.Pdf,
            null,
            null,
            pdfProgramVo.copy(
                materialList = adapter.materials,
                playTime = fragment.settingViewModel.duration.toSeconds(),
                pageTime = fragment.settingViewModel.pageDuration
            ),
            null,
            null,
            false,
            null
        )
        NavHostFragment.findNavController(fragment).navigate(action)
    }

    override fun onItemRemoved(position: Int, adapter: MaterialListAdapter) {
        // Removing the only item leaves size 0, which disables confirm and sets the count to 0.
        fragment.requireView().findViewById<Button>(R.id.confirm).isEnabled = adapter.materials.isNotEmpty()
        fragment.setMaterialCount(adapter.materials.size)
    }
}
