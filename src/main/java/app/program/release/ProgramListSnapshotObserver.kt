/*
 * Takes each one-shot snapshot result at most once and posts a ProgramListSnapshotRunnable to the
 * fragment's root view to display it.
 */
package app.program.release

import android.animation.Animator
import androidx.lifecycle.Observer
import app.common.data.Result
import log.once.OneShot

class ProgramListSnapshotObserver(
    val fragment: ProgramListFragment,
    val backCallback: ProgramListBackCallback,
    val animator: Animator
) : Observer<OneShot<Result<*>>> {
    override fun onChanged(t: OneShot<Result<*>>) {
        val result = t.take()
        // A null result means this event was already taken, so nothing is shown again.
        if (result != null) {
            fragment.binding.root.post(ProgramListSnapshotRunnable(result, this))
        }
    }
}
