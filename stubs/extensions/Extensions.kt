// Stand-in for the vendor's internal extension library (extensions), which is not on Maven
// Central: delayed work and navigation results of a fragment, handed to the app's own helpers of
// the same kind in app.util.
package extensions

import androidx.fragment.app.Fragment
import app.util.runDelayed as runAfter
import app.util.setFragmentResultListener

/** Runs block on the main thread after delayMillis unless the view is destroyed first. */
fun Fragment.runDelayed(delayMillis: Long, block: () -> Unit) = runAfter(delayMillis, block)

/** Gets each value another screen hands back under key, once. */
fun <T> Fragment.observeNavigationResult(key: String, callback: (T) -> Unit) =
    setFragmentResultListener(key, callback)
