/*
 * On click, hides the keyboard and opens the time picker titled with the take-effect label. The
 * picker starts at the view model's `startTime`, and the picked value is stored back through
 * `setStartTime`.
 */
package app.program.release

import android.view.View
import app.dialog.TimePickerSheet
import app.main.SearchViewModel
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.ui.program.ReleaseFragment
import app.util.hideKeyboard

/**
 * 监听生效时间点击.
 *
 * @param [picker] 时间选择弹窗.
 */
internal class TakeEffectTimeClickListener(private val picker: TimePickerSheet,
                                          private val fragment: ReleaseFragment,
                                          private val viewModel: ReleaseViewModel,
                                          vm: SearchViewModel,) : View.OnClickListener {

    override fun onClick(view: View) {

        // The keyboard is hidden before the picker is shown.
        hideKeyboard(fragment)

        picker.show(fragment.getString(R.string.kTakeEffectTime),
            viewModel.startTime) { viewModel.setStartTime(it) }
    }
}
