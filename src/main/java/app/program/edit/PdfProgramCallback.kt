/*
 * Applies an edited PDF window: the PDFProgramVo is stored in the view model under its windowId,
 * then bound to that window in the page view.
 */
package app.program.edit

import com.hikvision.ralrato.R
import com.hikvision.ralrato.obj.vo.program.PDFProgramVo
import com.hikvision.infopub.ui.program.editprogram.ProgramContentFragment
import com.hikvision.ralrato.widget.program.ProgramPageView

class PdfProgramCallback(private val fragment: ProgramContentFragment) : (PDFProgramVo) -> Unit {

    override fun invoke(vo: PDFProgramVo) {
        fragment.viewModel.updateWindow(vo.windowId, vo)
        fragment.requireView().findViewById<ProgramPageView>(R.id.pageView).bindWindowItem(vo.windowId, vo)
    }
}
