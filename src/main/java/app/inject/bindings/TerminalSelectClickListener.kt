/*
 * Hides the keyboard. Unless the session is a direct connection, it seeds the search view model
 * with the currently selected terminal ids and then navigates to terminal selection. In
 * direct-connect mode the click does nothing more.
 */
package app.inject.bindings

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.util.hideKeyboard
import com.hikvision.focsign.mobile.R
import com.hikvision.infopub.ui.postmessage.PostMessageFragment
import app.main.SearchViewModel

class TerminalSelectClickListener(
    val fragment: PostMessageFragment,
    val terminalSelectionCallback: SearchViewModel
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.hideKeyboard()
        if (PostMessageFragment.viewModelOf(fragment).isDirectConnect) return
        terminalSelectionCallback.setSelectedIds(fragment.viewModel.selectedTerminals)
        NavHostFragment.findNavController(fragment).navigate(R.id.action_postMessageFragment_to_terminalSelectFragment)
    }
}
