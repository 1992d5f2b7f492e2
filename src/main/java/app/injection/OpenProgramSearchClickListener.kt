/*
 * Opens the program search screen from SelectProgramFragment. It carries the screen type and max
 * size from the fragment's navigation arguments, plus a snapshot of the currently selected items.
 * Clicks within 200 ms of the last accepted one are dropped.
 */
package app.injection

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.hikvision.ralrato.obj.vo.schedule.SelectedProgramVo
import com.hikvision.infopub.ui.schedule.edit.SelectProgramFragment

class OpenProgramSearchClickListener(
    private val fragment: SelectProgramFragment
) : View.OnClickListener {
    private var lastClickTime: Long = 0
    override fun onClick(v: View) {
        val nowTime = System.currentTimeMillis()
        // Ignore repeated clicks within 200 ms
        if (nowTime - lastClickTime > 200) {
            fragment.run {
                // Built by SelectProgramDirections in this package; screenType and maxSize pass
                // through unchanged from navArgs.
                val args = SelectProgramDirections.actionToSelectProgramSearch(
                    screenType = navArgs.screenType,
                    selectedPrograms = viewModel.itemList.map {
                        // The toTypedArray below is needed because the factory takes an Array,
                        // which it stores with putParcelableArray.
                        SelectedProgramVo(
                            it.programId,
                            it.programName,
                            it.programType,
                            it.firstProgramId
                        )
                    }.toTypedArray(),
                    maxSize = navArgs.maxSize
                )
                NavHostFragment.findNavController(this).navigate(args)
            }
            lastClickTime = nowTime
        }
    }
}
