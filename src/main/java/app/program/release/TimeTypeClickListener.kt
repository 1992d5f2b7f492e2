/*
 * On click, hides the keyboard and opens a single-choice dialog of timing types on the fragment's
 * child fragment manager. The dialog preselects `presentMode` and receives 2 as its last argument.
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
 * 监听定时类型选择.
 */
internal class TimeTypeClickListener(private val fragment: ReleaseFragment,
                                    private val viewModel: ReleaseViewModel,
                                    vm: SearchViewModel,) : View.OnClickListener {

    override fun onClick(v: View) {

        hideKeyboard(fragment)

        SingleCheckedDialog.newInstance(fragment.getString(R.string.kTimeType),
            getStringList(fragment, R.array.time_type),
            viewModel.presentMode, 2
        ).show(fragment.childFragmentManager, null)
    }
}
