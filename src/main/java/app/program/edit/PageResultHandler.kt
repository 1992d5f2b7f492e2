/*
 * Takes a fragment result Bundle, reads a ProgramInfoVo under "program_info_vo" and a PageVo under
 * "pageVo", and stores them in the edit fragment's view model. The view model's loadMode is read
 * once before branching and decides which fields receive the two values. Either value is null when
 * its key is absent, and that null is stored as it is.
 */
package app.program.edit

import android.os.Bundle
import com.hikvision.ralrato.obj.vo.program.PageVo
import com.hikvision.ralrato.obj.vo.program.ProgramInfoVo
import com.hikvision.ralrato.ui.program.editprogram.EditProgramFragment

class PageResultHandler(private val fragment: EditProgramFragment) : (Bundle) -> Unit {

    override fun invoke(result: Bundle) {
        val programInfo = result.getParcelable<ProgramInfoVo>("program_info_vo")
        val page = result.getParcelable<PageVo>("pageVo")
        val loadMode = fragment.getViewModel().loadMode
        // Every listed mode sets insideProgramInfo. Normal also sets currentPage, Inside replaces
        // programInfo and insidePage, and Outside sets the outside fields (as initPage fills them).
        // Other modes change nothing.
        when (loadMode) {
            EditProgramViewModel.LoadMode.Normal -> {
                fragment.viewModel.insideProgramInfo = programInfo
                fragment.viewModel.currentPage = page
            }
            // Inside is the only mode that also overwrites the main programInfo, so later reads of
            // programInfo see the returned program.
            EditProgramViewModel.LoadMode.Inside -> {
                fragment.viewModel.insideProgramInfo = programInfo
                fragment.viewModel.programInfo = programInfo
                fragment.viewModel.insidePage = page
            }
            EditProgramViewModel.LoadMode.Outside -> {
                fragment.viewModel.insideProgramInfo = programInfo
                fragment.viewModel.outsideProgramInfo = programInfo
                fragment.viewModel.outsidePage = page
            }
            else -> {}
        }
    }
}
