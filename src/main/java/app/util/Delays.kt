package app.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Runs block on the main thread after delayMillis, unless the view (or, without a view, the
 * fragment) is destroyed first.
 */
fun Fragment.runDelayed(delayMillis: Long, block: () -> Unit) {
    val owner: LifecycleOwner = if (view != null) viewLifecycleOwner else this
    owner.lifecycleScope.launch {
        delay(delayMillis)
        block()
    }
}

fun Fragment.postDelayed(delayMillis: Long, block: () -> Unit) = runDelayed(delayMillis, block)

fun postDelayed(fragment: Fragment, delayMillis: Int, block: () -> Unit) =
    fragment.runDelayed(delayMillis.toLong(), block)
