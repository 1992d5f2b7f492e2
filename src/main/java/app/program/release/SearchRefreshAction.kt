/*
 * Action that runs the pending action held by the search fragment's view model.
 */
package app.program.release

import com.hikvision.infopub.ui.program.ProgramSearchFragment

class SearchRefreshAction(private val fragment: ProgramSearchFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.runPendingAction()
    }
}
