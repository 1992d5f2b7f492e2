/*
 * Navigates one step up the navigation graph from the multi-operate fragment.
 */
package app.terminal.directconnect

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.hikvision.ralrato.ui.terminal.directconnect.LocalMultiOperateFragment

class BackClickListener(private val fragment: LocalMultiOperateFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        NavHostFragment.findNavController(fragment).navigateUp()
    }
}
