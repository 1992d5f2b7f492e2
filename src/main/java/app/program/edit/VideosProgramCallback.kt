/*
 * Applies an edited videos window: the VideosProgramVo is stored in the view model under its
 * windowId, then bound to that window in the page view.
 */
package app.program.edit

import com.hikvision.ralrato.R
import com.hikvision.ralrato.obj.vo.program.VideosProgramVo
import com.hikvision.infopub.ui.program.editprogram.ProgramContentFragment
import com.hikvision.ralrato.widget.program.ProgramPageView

class VideosProgramCallback(private val fragment: ProgramContentFragment) : (VideosProgramVo) -> Unit {

    override fun invoke(vo: VideosProgramVo) {
        fragment.viewModel.updateWindow(vo.windowId, vo)
        fragment.requireView().findViewById<ProgramPageView>(R.id.pageView).bindWindowItem(vo.windowId, vo)
    }
}
