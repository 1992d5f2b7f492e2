/*
 * Confirms the loop-play program choice. On click, it copies the view model's current item list
 * into SelectedProgramVo objects and posts them as a fragment result under a fixed key, ignoring
 * rapid repeat clicks.
 */
package app.injection

import android.view.View
import app.util.BindingAdapters
import com.hikvision.ralrato.obj.vo.schedule.SelectedProgramVo
import com.hikvision.infopub.ui.schedule.edit.SelectProgramFragment

class LoopPlayProgramConfirmListener(
    private val fragment: SelectProgramFragment
) : View.OnClickListener {
    private var lastClickTime: Long = 0
    override fun onClick(v: View) {
        val nowTime = System.currentTimeMillis()
        // Ignore repeated clicks within 200 ms
        if (nowTime - lastClickTime > 200) {
            // Only four fields are copied per item, and the result keeps the order of itemList.
            val result = fragment.viewModel.itemList.map {
                SelectedProgramVo(it.programId, it.programName, it.programType, it.firstProgramId)
            }
            BindingAdapters.setFragmentResult(fragment, "LOOP_PLAY_TO_PROGRAM", result)
            lastClickTime = nowTime
        }
    }
}
