package app.plan.release

import com.hikvision.infopub.ui.plan.ReleasePlanMultiFragment

/**
 * The retry row of the batch-delete plan list: loads the page that failed again.
 */
class ReleasePlanClickListener(private val fragment: ReleasePlanMultiFragment) : () -> Unit {
    override fun invoke() = fragment.viewModel.onSearchCancelled()
}
