package app.di.factory

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResult
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.ui.terminal.directconnect.timeplan.AddSwitchTimeFragment
import com.hjq.toast.ToastUtils

class SaveSwitchTimeListener(
    private val fragment: AddSwitchTimeFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // An edited span is removed first, so its old range is not checked against itself.
        if (fragment.viewModel.span.isEdit)
            fragment.viewModel.spanList.remove(fragment.viewModel.span)
        fragment.getDragFrameLayout().addSpans(fragment.viewModel.spanList)
        val validRange =
            fragment.getDragFrameLayout().isRangeAvailable(
                fragment.viewModel.start,
                fragment.viewModel.end
            )
        fragment.getDragFrameLayout()
            .isRangeAvailableWithBuffer(fragment.viewModel.start, fragment.viewModel.end)
        val result = Bundle()
        // Only a free range updates the span and returns it as ADD_TO_SWITCH_PLAN; otherwise a
        // toast shows and nothing is returned.
        if (validRange) {
            fragment.viewModel.span.apply {
                start = fragment.viewModel.start
                end = fragment.viewModel.end
                volume = fragment.viewModel.volume
            }
            result.putParcelable("key_plan", fragment.viewModel.span)
            fragment.setFragmentResult("ADD_TO_SWITCH_PLAN", result)
        } else ToastUtils.show(R.string.kTimeUsedByOtherTimePlan)
    }

}
