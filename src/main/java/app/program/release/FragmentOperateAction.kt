/*
 * Invoking this function makes the fragment's view model run its pending callback.
 */
package app.program.release

import com.hikvision.infopub.ui.program.MultiOperateProgramFragment

class FragmentOperateAction(private val fragment: MultiOperateProgramFragment) : () -> Unit {
    override fun invoke() {
        MultiOperateProgramFragment.viewModelOf(fragment).runPendingCallback()
    }
}
