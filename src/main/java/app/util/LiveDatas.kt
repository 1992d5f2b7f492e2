package app.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import log.once.OneShot
import log.once.toOneShot as wrapOneShot

/** Wraps each value in a OneShot, so that observers act on it once. */
fun <T> LiveData<T>.toOneShot(): LiveData<OneShot<T>> = wrapOneShot()

fun <T> LiveData<T>.toEvent(): LiveData<OneShot<T>> = wrapOneShot()

/**
 * switchMap that pairs each result with the input it came from: for input x, the values of
 * block(x) come out as x to value.
 */
fun <X, Y> LiveData<X>.switchMapPaired(block: (X) -> LiveData<Y>): LiveData<Pair<X, Y>> =
    Transformations.switchMap(this) { input ->
        Transformations.map(block(input)) { value -> input to value }
    }
