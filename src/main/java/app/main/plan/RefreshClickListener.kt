package app.main.plan

import android.view.View
import app.main.SearchViewModel
import app.plan.release.EditReleasePlanViewModel
import app.util.hideKeyboard
import com.hikvision.ralrato.ui.plan.EditReleasePlanFragment

/**
 * The save button of the release plan editor.
 */
class RefreshClickListener(
    private val fragment: EditReleasePlanFragment,
    private val viewModel: EditReleasePlanViewModel,
    private val searchViewModel: SearchViewModel
) : View.OnClickListener {

    override fun onClick(v: View) {
        hideKeyboard(fragment)
        viewModel.save()
    }
}
