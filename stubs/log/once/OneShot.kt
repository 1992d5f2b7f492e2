// Stand-in for the vendor's internal one-shot event library (log.once), which is not on Maven
// Central: a wrapper that hands its content out once, and the LiveData mapping into it.
package log.once

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations

/**
 * Holds one value for observers that must act on it only once (a toast, a dialog, a navigation).
 */
open class OneShot<out T>(private val content: T) {

    var isTaken = false
        private set

    /** The content the first time, null on every later call. */
    fun take(): T? {
        if (isTaken) return null
        isTaken = true
        return content
    }

    /** The content, whether it was taken or not. */
    fun peek(): T = content
}

/** Wraps each value of this LiveData in a new OneShot. */
fun <T> LiveData<T>.toOneShot(): LiveData<OneShot<T>> = Transformations.map(this) { OneShot(it) }
