package app.program.release

import android.view.View
import app.popup.SelectedListPopup
import com.hikvision.infopub.ui.program.MultiOperateProgramFragment
import d.h.b.e.b

/**
 * 点击显示已选/返回列表
 */
class OperateClickListener(
    private val fragment: MultiOperateProgramFragment,
    private val viewModel: b,
    private val adapter: SelectedListPopup,
) : View.OnClickListener {
    /**
     * When m() is true, the popup receives the fragment's current selection before q(). Otherwise
     * only c() runs.
     */
    override fun onClick(v: View?) {
        if (viewModel.m()) {
            adapter.setData(MultiOperateProgramFragment.viewModelOf(fragment).selectedList)
            viewModel.q()
        } else {
            viewModel.c()
        }
    }
}
