package app.common.event

import androidx.lifecycle.LiveData
import log.once.OneShot
import log.once.toOneShot

/**
 * A value to act on once. It is the OneShot of the one-shot event library, so that observers of
 * either name can take it.
 */
typealias Event<T> = OneShot<T>

fun <T> LiveData<T>.toEvent(): LiveData<Event<T>> = toOneShot()
