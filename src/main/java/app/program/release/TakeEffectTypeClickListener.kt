package app.program.release

import android.view.View
import app.main.SearchViewModel
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.ui.program.ReleaseFragment
import j1.y.i0

/**
 * 监听生效类型选择.
 */
internal class TakeEffectTypeClickListener(private val fragment: ReleaseFragment,
                                          private val viewModel: ReleaseViewModel,
                                          vm: SearchViewModel) : View.OnClickListener {

    override fun onClick(v: View) {

        i0.a(fragment)

        // Under direct connection no choice is shown, but the call above has already run.
        if (viewModel.isDirectConnect) {
            return
        }

        // Entry 0 is preselected when a start time is used, otherwise entry 1.
        i0.a(fragment.getString(R.string.kTakeEffectTimeType),
            i0.a(fragment, R.array.schedule_take_effect_type),
            if (viewModel.isUseStartTime) 0 else 1, 100
        ).show(fragment.childFragmentManager, null)
    }
}
