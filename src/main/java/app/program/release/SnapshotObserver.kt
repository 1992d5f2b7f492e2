/*
 * Takes each one-shot snapshot result at most once and posts a SnapshotRunnable to the search
 * fragment's root view to display it.
 */
package app.program.release

import android.animation.Animator
import androidx.lifecycle.Observer
import app.common.data.Result
import com.hikvision.infopub.ui.program.ProgramSearchFragment
import log.once.OneShot

class SnapshotObserver(
    val fragment: ProgramSearchFragment,
    val backCallback: SearchBackCallback,
    val animator: Animator
) : Observer<OneShot<Result<*>>> {
    override fun onChanged(t: OneShot<Result<*>>) {
        val result = t.take()
        // A null result means this event was already taken, so nothing is shown again.
        if (result != null) {
            fragment.binding.root.post(SnapshotRunnable(result, this))
        }
    }
}
