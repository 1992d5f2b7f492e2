/*
 * A no-argument callback that refreshes the fragment view model's current search results.
 */
package app.injection

import com.hikvision.infopub.ui.schedule.edit.SelectProgramSearchFragment

class RefreshAction(private val fragment: SelectProgramSearchFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.retry()
    }
}
