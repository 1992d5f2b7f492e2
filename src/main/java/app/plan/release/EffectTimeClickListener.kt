package app.plan.release

import android.view.View
import app.dialog.TimePickerSheet
import app.main.SearchViewModel
import app.util.hideKeyboard
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.ui.plan.EditReleasePlanFragment
import org.joda.time.DateTime

/**
 * Picks the time the plan takes effect, from now on; picking one makes the plan take effect then
 * rather than at once.
 */
class EffectTimeClickListener(
    private val sheet: TimePickerSheet,
    private val fragment: EditReleasePlanFragment,
    private val viewModel: EditReleasePlanViewModel,
    private val searchViewModel: SearchViewModel
) : View.OnClickListener {

    override fun onClick(v: View) {
        hideKeyboard(fragment)
        sheet.timePicker.minDate = DateTime()
        sheet.timePicker.maxDate = null
        sheet.show(fragment.getString(R.string.kTakeEffectTime), viewModel.effectiveTime) {
            viewModel.checkScheduleNameVisible(false)
            viewModel.setEffectiveTime(it)
        }
    }
}
