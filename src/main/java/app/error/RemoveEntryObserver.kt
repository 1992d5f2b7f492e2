/*
 * Observer that passes each value to the callback, then removes the key from the SavedStateHandle
 * so the entry is handled only once.
 */
package app.error

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle

class RemoveEntryObserver<T>(
    private val store: SavedStateHandle,
    fragment: Fragment,
    private val key: String,
    private val callback: (T) -> Unit
) : Observer<T> {

    override fun onChanged(value: T) {
        callback(value)
        store.remove<Any>(key)
    }

}
