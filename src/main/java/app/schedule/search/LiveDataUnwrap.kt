package app.schedule.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.util.toOneShot
import log.once.OneShot

/**
 * Follows the LiveData each value of this one holds, and hands out every value it emits once.
 */
internal fun <T> LiveData<LiveData<T>>.unwrap(): LiveData<OneShot<T>> =
    Transformations.switchMap(this) { it }.toOneShot()
