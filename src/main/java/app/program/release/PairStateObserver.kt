/*
 * Unpacks a Pair of flags and stores the first as pendingRefresh. It turns shared id comparison
 * off when the second flag is true, then clears the view model's cache.
 */
package app.program.release

import androidx.lifecycle.Observer
import app.program.list.ProgramSelectAdapter

class PairStateObserver<T>(private val owner: ProgramEditViewModel) : Observer<T> {
    override fun onChanged(t: T) {
        val pair = t as Pair<Boolean, Boolean>
        val refresh = pair.first
        val flag = pair.second
        owner.isInitialLoad = true
        ProgramSelectAdapter.DIFF_CALLBACK.compareIds = !flag
        owner.pendingRefresh = refresh
        owner.clearCacheFinally()
    }
}
