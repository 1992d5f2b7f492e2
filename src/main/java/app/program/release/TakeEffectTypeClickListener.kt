/*
 * On click, hides the keyboard and opens a single-choice dialog of take-effect types. The dialog
 * is shown on the fragment's child fragment manager. Nothing opens for a direct connection.
 */
package app.program.release

import android.view.View
import app.main.SearchViewModel
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.ui.program.ReleaseFragment
import app.dialog.SingleCheckedDialog
import app.util.getStringList
import app.util.hideKeyboard

/**
 * 监听生效类型选择.
 */
internal class TakeEffectTypeClickListener(private val fragment: ReleaseFragment,
                                          private val viewModel: ReleaseViewModel,
                                          vm: SearchViewModel) : View.OnClickListener {

    override fun onClick(v: View) {

        hideKeyboard(fragment)

        // For a direct connection, the click only hides the keyboard.
        if (viewModel.isDirectConnect) {
            return
        }

        // Entry 0 is preselected when a start time is in use, otherwise entry 1.
        SingleCheckedDialog.newInstance(fragment.getString(R.string.kTakeEffectTimeType),
            getStringList(fragment, R.array.schedule_take_effect_type),
            if (viewModel.isUseStartTime) 0 else 1, 100
        ).show(fragment.childFragmentManager, null)
    }
}
