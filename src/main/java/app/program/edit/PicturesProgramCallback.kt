/*
 * Applies an edited pictures window: the PicturesProgramVo is stored in the view model under its
 * windowId, then bound to that window in the page view.
 */
package app.program.edit

import com.hikvision.ralrato.R
import com.hikvision.ralrato.obj.vo.program.PicturesProgramVo
import com.hikvision.infopub.ui.program.editprogram.ProgramContentFragment
import com.hikvision.ralrato.widget.program.ProgramPageView

class PicturesProgramCallback(private val fragment: ProgramContentFragment) : (PicturesProgramVo) -> Unit {

    override fun invoke(vo: PicturesProgramVo) {
        fragment.viewModel.updateWindow(vo.windowId, vo)
        fragment.requireView().findViewById<ProgramPageView>(R.id.pageView).bindWindowItem(vo.windowId, vo)
    }
}
