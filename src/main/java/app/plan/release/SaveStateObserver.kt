/*
 * Follows the one-shot save result of the plan editor. While saving it shows the dialog. On
 * failure it shows the mapped error. On success it shows a toast, flags the shared SearchViewModel
 * so the plan list reloads, and closes the editor.
 */
package app.plan.release

import android.app.Dialog
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import app.common.data.NetworkStatus
import app.common.data.Resource
import app.error.ErrorMapper
import app.main.SearchViewModel
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.ui.plan.EditReleasePlanFragment
import com.hjq.toast.ToastUtils
import log.once.OneShot

/**
 * Shows the saving of an edited plan; once it is saved, the plan list is asked to load again and
 * the editor closes.
 */
class SaveStateObserver(
    private val fragment: EditReleasePlanFragment,
    private val dialog: Dialog?,
    private val searchViewModel: SearchViewModel
) : Observer<OneShot<Resource<Any>>> {

    override fun onChanged(event: OneShot<Resource<Any>>) {
        // A null from take() ends the call, so an outcome already handled is not shown again.
        val resource = event.take() ?: return
        when (resource.state) {
            // The dialog may be null; the save then runs without a progress view, and the dismiss
            // calls do nothing.
            NetworkStatus.LOADING -> dialog?.show()
            NetworkStatus.FAILED -> {
                dialog?.dismiss()
                ErrorMapper.showError(fragment, resource.error!!)
            }
            NetworkStatus.SUCCESS -> {
                dialog?.dismiss()
                ToastUtils.show(R.string.kEditSuccess)
                // The flag is posted before navigateUp, so it is already set when the list screen
                // shows again.
                searchViewModel.postFlag(true)
                NavHostFragment.findNavController(fragment).navigateUp()
            }
        }
    }
}
