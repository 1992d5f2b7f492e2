/*
 * Applies an edited TXT window by storing it in the view model, then redrawing the same window id
 * on the page view.
 */
package app.program.edit

import com.hikvision.ralrato.R
import com.hikvision.ralrato.obj.vo.program.TxtProgramVo
import com.hikvision.infopub.ui.program.editprogram.ProgramContentFragment
import com.hikvision.ralrato.widget.program.ProgramPageView

/**
 * 编辑TXT的回调
 */
class TxtWindowUpdater(val fragment: ProgramContentFragment) :
    ((TxtProgramVo) -> Unit) {

    override fun invoke(txtVo: TxtProgramVo) {
        ProgramContentFragment.viewModelFrom(fragment)
            .updateWindow(txtVo.windowId, txtVo)

        // requireView throws if the fragment's view is gone.
        val view = fragment.requireView()
            .findViewById<ProgramPageView>(R.id.pageView)
        view.drawTxtWindow(txtVo.windowId, txtVo)
    }
}
