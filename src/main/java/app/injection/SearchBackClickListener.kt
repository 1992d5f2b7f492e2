/*
 * Leaves the program search screen on click. It hides the soft keyboard, then pops the back stack,
 * ignoring clicks within 200 ms of the last accepted one.
 */
package app.injection

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.util.BindingAdapters
import com.hikvision.infopub.ui.schedule.edit.SelectProgramSearchFragment

class SearchBackClickListener(
    private val fragment: SelectProgramSearchFragment
) : View.OnClickListener {
    private var lastClickTime: Long = 0
    override fun onClick(v: View) {
        val nowTime = System.currentTimeMillis()
        // Ignore repeated clicks within 200 ms
        if (nowTime - lastClickTime > 200) {
            // Done before the pop, while this fragment is still on the back stack.
            BindingAdapters.hideKeyboard(fragment)
            NavHostFragment.findNavController(fragment).popBackStack()
            lastClickTime = nowTime
        }
    }
}
