package app.plan.release

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.NavHostFragment
import app.main.SearchViewModel
import app.util.hideKeyboard
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.ui.plan.EditReleasePlanFragment

/**
 * Opens the terminal picker with the plan's terminals selected; the picked ones come back through
 * the shared SearchViewModel.
 */
class TerminalSelectClickListener(
    private val fragment: EditReleasePlanFragment,
    private val viewModel: EditReleasePlanViewModel,
    private val searchViewModel: SearchViewModel
) : View.OnClickListener {

    override fun onClick(v: View) {
        hideKeyboard(fragment)
        searchViewModel.setSelectedIds(viewModel.terminalIds)
        NavHostFragment.findNavController(fragment).navigate(
            ActionOnlyNavDirections(R.id.action_editReleasePlanFragment_to_terminalSelectFragment)
        )
    }
}
