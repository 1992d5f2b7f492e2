/*
 * Opens the multi-operate program screen. It marks the edit view model for an initial load, copies
 * its current program search into the shared SearchViewModel, and then navigates.
 */
package app.program.release

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.main.SearchViewModel
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.dto.search.ProgramSearch

class MultiOperateClickListener(
    private val fragment: ProgramListFragment,
    private val owner: ProgramEditViewModel,
    private val navigator: SearchViewModel
) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.isInitialLoad = true
        // programSearch.value is whatever the LiveData holds now, which may be null if it was
        // never set.
        navigator.setProgramSearch(owner.programSearch.value)
        NavHostFragment.findNavController(fragment).navigate(R.id.action_mainFragment_to_multiOperateProgramFragment)
    }
}
