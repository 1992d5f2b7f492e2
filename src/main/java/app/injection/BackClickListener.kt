/*
 * Pops SelectProgramFragment's navigation back stack on click. Clicks that come within 200 ms of
 * the last accepted click are dropped.
 */
package app.injection

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.hikvision.infopub.ui.schedule.edit.SelectProgramFragment

class BackClickListener(
    private val fragment: SelectProgramFragment
) : View.OnClickListener {
    /**
     * Starts at 0, so the first click always passes the check.
     */
    private var lastClickTime: Long = 0
    override fun onClick(v: View) {
        val nowTime = System.currentTimeMillis()
        // Ignore repeated clicks within 200 ms
        if (nowTime - lastClickTime > 200) {
            NavHostFragment.findNavController(fragment).popBackStack()
            lastClickTime = nowTime
        }
    }
}
