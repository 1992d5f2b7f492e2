/*
 * Confirms the search selection. It posts a fragment result that pairs the view model's selected
 * programs with their selected ids, under a fixed key, with a 200 ms repeat-click guard.
 */
package app.injection

import android.view.View
import app.util.BindingAdapters
import com.hikvision.infopub.ui.schedule.edit.SelectProgramSearchFragment

class SearchConfirmClickListener(
    private val fragment: SelectProgramSearchFragment
) : View.OnClickListener {
    private var lastClickTime: Long = 0
    override fun onClick(v: View) {
        val nowTime = System.currentTimeMillis()
        // Ignore repeated clicks within 200 ms
        if (nowTime - lastClickTime > 200) {
            // In the posted Pair, the first value is the programs and the second is the ids.
            BindingAdapters.setFragmentResult(
                fragment,
                "PROGRAM_NAME_SEARCH_TO_SELECT",
                fragment.viewModel.getSelectedPrograms() to fragment.viewModel.getSelectedIds()
            )
            lastClickTime = nowTime
        }
    }
}
