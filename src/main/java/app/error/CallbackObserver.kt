/*
 * LiveData observer that hands each emitted value to a lambda.
 */
package app.error

import androidx.lifecycle.Observer

class CallbackObserver<T>(private val callback: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        callback(value)
    }
}
