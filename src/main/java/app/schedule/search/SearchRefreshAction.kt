/*
 * Function object that, when invoked, runs invokeResultAction on the search fragment's view model.
 */
package app.schedule.search

import com.hikvision.ralrato.ui.schedule.SearchScheduleFragment

class SearchRefreshAction(private val fragment: SearchScheduleFragment) : () -> Unit {
    override fun invoke() {
        SearchScheduleFragment.accessViewModel(fragment).invokeResultAction()
    }
}
