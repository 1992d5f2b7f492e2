package app.plan.release

import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import app.common.data.NetworkStatus
import app.common.data.Resource
import app.error.ErrorMapper
import com.hikvision.ralrato.ui.plan.EditReleasePlanFragment

/**
 * The loaded plan fills the editor; a plan that cannot be loaded shows the error and leaves the
 * editor.
 */
class PlanResultObserver(
    private val fragment: EditReleasePlanFragment,
    private val viewModel: EditReleasePlanViewModel
) : Observer<Resource<Any>> {

    override fun onChanged(resource: Resource<Any>) {
        when (resource.state) {
            NetworkStatus.SUCCESS -> viewModel.onPlanLoaded(resource)
            NetworkStatus.FAILED -> {
                ErrorMapper.showError(fragment, resource.error!!)
                NavHostFragment.findNavController(fragment).navigateUp()
            }
            else -> {}
        }
    }
}
