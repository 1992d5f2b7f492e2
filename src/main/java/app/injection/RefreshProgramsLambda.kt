/*
 * Function object that calls SelectProgramFragment's view model retry when invoked.
 */
package app.injection

import com.hikvision.infopub.ui.schedule.edit.SelectProgramFragment

class RefreshProgramsLambda(private val fragment: SelectProgramFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.retry()
    }
}
