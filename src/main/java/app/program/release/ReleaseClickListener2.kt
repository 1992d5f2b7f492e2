package app.program.release

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.NavHostFragment
import app.main.SearchViewModel
import app.util.hideKeyboard
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.ui.program.ReleaseFragment

/**
 * Opens the terminal picker with the terminals chosen so far; the picked ones come back through
 * the shared SearchViewModel. Directly connected, the one terminal is the target and nothing opens.
 */
class ReleaseClickListener2(
    private val fragment: ReleaseFragment,
    private val viewModel: ReleaseViewModel,
    private val searchViewModel: SearchViewModel
) : View.OnClickListener {

    override fun onClick(v: View) {
        hideKeyboard(fragment)
        if (viewModel.isDirectConnect) return
        searchViewModel.setSelectedIds(viewModel.getSelectedIds())
        NavHostFragment.findNavController(fragment).navigate(
            ActionOnlyNavDirections(R.id.action_releaseFragment_to_terminalSelectFragment)
        )
    }
}
