/*
 * Sends the edited PDF program back to the program content screen as a navigation result under the
 * EDIT_TO_PDF key.
 */
package app.inject.services

import android.view.View
import app.inject.services.playback.MaterialListAdapter
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.vo.program.PDFProgramVo
import com.hikvision.infopub.ui.program.setting.PdfProgramSettingFragment
import signage.app.core.util.setResultToDestination

class EditPdfClickListener(
    private val fragment: PdfProgramSettingFragment,
    private val pdfProgramVo: PDFProgramVo,
    private val panel: MaterialListAdapter
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A copy is sent, carrying the panel's current materials and both durations from the view
        // model, so edits are gathered at click time and the program passed in stays as it was.
        fragment.setResultToDestination(
            "EDIT_TO_PDF",
            pdfProgramVo.copy(
                materialList = panel.materials,
                playTime = fragment.settingViewModel.duration.toSeconds(),
                pageTime = fragment.settingViewModel.pageDuration
            ),
            R.id.programContentFragment
        )
    }
}
