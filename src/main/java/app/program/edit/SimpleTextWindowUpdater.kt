/*
 * Applies an edited simple text window by storing it in the view model under its window id, then
 * redrawing that window on the page view.
 */
package app.program.edit

import com.hikvision.ralrato.R
import com.hikvision.ralrato.obj.vo.program.SimpleTextProgramVo
import com.hikvision.infopub.ui.program.editprogram.ProgramContentFragment
import com.hikvision.ralrato.widget.program.ProgramPageView

class SimpleTextWindowUpdater(val fragment: ProgramContentFragment) :
    ((SimpleTextProgramVo) -> Unit) {

    override fun invoke(simpleTxt: SimpleTextProgramVo) {
        ProgramContentFragment.viewModelFrom(fragment)
            .updateWindow(simpleTxt.windowId, simpleTxt)

        // requireView throws when the fragment has no view, so this callback must run while the
        // view exists.
        val view = fragment.requireView()
            .findViewById<ProgramPageView>(R.id.pageView)
        view.drawSimpleTxtWindow(simpleTxt.windowId, simpleTxt)
    }
}
