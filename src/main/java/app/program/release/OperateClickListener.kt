package app.program.release

import android.view.View
import app.popup.SelectedListPopup
import com.hikvision.infopub.ui.program.MultiOperateProgramFragment
import com.lxj.xpopup.core.BasePopupView

/**
 * 点击显示已选/返回列表
 */
class OperateClickListener(
    private val fragment: MultiOperateProgramFragment,
    private val viewModel: BasePopupView,
    private val adapter: SelectedListPopup,
) : View.OnClickListener {
    /**
     * When isDismiss() is true, the popup receives the fragment's current selection before show().
     * Otherwise only dismiss() runs.
     */
    override fun onClick(v: View?) {
        if (viewModel.isDismiss()) {
            adapter.data = MultiOperateProgramFragment.viewModelOf(fragment).selectedList
            viewModel.show()
        } else {
            viewModel.dismiss()
        }
    }
}
