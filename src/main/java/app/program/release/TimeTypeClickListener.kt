package app.program.release

import android.view.View
import app.main.SearchViewModel
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.ui.program.ReleaseFragment
import j1.y.i0

/**
 * 监听定时类型选择.
 */
internal class TimeTypeClickListener(private val fragment: ReleaseFragment,
                                    private val viewModel: ReleaseViewModel,
                                    vm: SearchViewModel,) : View.OnClickListener {

    override fun onClick(v: View) {

        i0.a(fragment)

        // The options come from R.array.time_type with presentMode preselected, and the dialog is
        // shown through childFragmentManager, so it belongs to this fragment.
        i0.a(fragment.getString(R.string.kTimeType),
            i0.a(fragment, R.array.time_type),
            viewModel.presentMode, 2
        ).show(fragment.childFragmentManager, null)
    }
}
