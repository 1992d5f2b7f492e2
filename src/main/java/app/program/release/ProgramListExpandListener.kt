/*
 * On click, starts the animator and disables the ProgramListBackCallback, so later back presses go
 * to other handlers.
 */
package app.program.release

import android.animation.Animator
import android.view.View

class ProgramListExpandListener(
    private val animator: Animator,
    private val backCallback: ProgramListBackCallback
) : View.OnClickListener {
    override fun onClick(v: View?) {
        animator.start()
        backCallback.isEnabled = false
    }
}
