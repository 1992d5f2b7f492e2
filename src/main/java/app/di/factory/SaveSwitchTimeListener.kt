/*
 * Checks the edited switch span against the other spans and, if it fits, sends it back as a
 * fragment result. The check works on the drag layout, which is filled from the view model's
 * switchSpanList. On success the view model's start, end and volume are copied into switchSpan. On
 * failure a toast is shown and no result is sent.
 */
package app.di.factory

import android.os.Bundle
import android.view.View
import app.extensions.setFragmentResult
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.ui.terminal.directconnect.timeplan.AddSwitchTimeFragment
import com.hjq.toast.ToastUtils

class SaveSwitchTimeListener(
    private val fragment: AddSwitchTimeFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The span being edited is taken out of the list first, so its old range is not counted as
        // a clash with its new one. The cast throws if the list is not mutable.
        if (fragment.viewModel.switchSpan.isEdit)
            (fragment.viewModel.switchSpanList as MutableList).remove(fragment.viewModel.switchSpan)
        fragment.dragFrameLayout.addSpans(fragment.viewModel.switchSpanList)
        val validRange =
            fragment.dragFrameLayout.isRangeAvailable(
                fragment.viewModel.startTimeText,
                fragment.viewModel.endTimeText
            )
        fragment.dragFrameLayout
            .isRangeAvailableWithBuffer(fragment.viewModel.startTimeText, fragment.viewModel.endTimeText)
        // The bundle key "key_plan" is the same key that PlanSpanResultHandler reads.
        val result = Bundle()
        // Only a free range updates switchSpan and delivers it under "ADD_TO_SWITCH_PLAN".
        // Otherwise the user sees the time-used toast.
        if (validRange) {
            fragment.viewModel.switchSpan.apply {
                start = fragment.viewModel.startTimeText
                end = fragment.viewModel.endTimeText
                volume = fragment.viewModel.volume
            }
            result.putParcelable("key_plan", fragment.viewModel.switchSpan)
            fragment.setFragmentResult("ADD_TO_SWITCH_PLAN", result)
        } else ToastUtils.show(R.string.kTimeUsedByOtherTimePlan)
    }

}
