/*
 * Navigates up from the multi-select program screen. Nothing is submitted, and the selection is
 * left as it is.
 */
package app.program.release

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.hikvision.infopub.ui.program.MultiOperateProgramFragment

/**
 * Leaves the multi-select screen without doing anything.
 */
class BackClickListener(private val fragment: MultiOperateProgramFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        NavHostFragment.findNavController(fragment).navigateUp()
    }
}
