package app.main.plan

import android.view.View
import app.dialog.SingleCheckedDialog
import app.main.SearchViewModel
import app.plan.release.EditReleasePlanViewModel
import app.util.hideKeyboard
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.ui.plan.EditReleasePlanFragment

/**
 * The take-effect row of the release plan editor: offers "at once" (entry 0) or "at a time"; the
 * choice comes back through EditReleasePlanFragment.onItemSelected.
 */
class RefreshClickListener(
    private val fragment: EditReleasePlanFragment,
    private val viewModel: EditReleasePlanViewModel,
    private val searchViewModel: SearchViewModel
) : View.OnClickListener {

    override fun onClick(v: View) {
        hideKeyboard(fragment)
        SingleCheckedDialog.newInstance(
            fragment.getString(R.string.kTakeEffectTimeType),
            listOf(fragment.getString(R.string.kEffectImmediately), fragment.getString(R.string.kTimingEffect)),
            if (viewModel.releaseNow) 0 else 1, 0
        ).show(fragment.childFragmentManager, null)
    }
}
