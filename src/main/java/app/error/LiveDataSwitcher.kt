package app.error

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/**
 * Moves the mediator over to the LiveData mapped from each new input and emits (input, value) pairs.
 */
class LiveDataSwitcher<T>(
    private val mapper: (T) -> LiveData<Any?>?,
    private val mediator: MediatorLiveData<Any?>
) : Observer<T> {

    private var currentSource: LiveData<Any?>? = null

    override fun onChanged(input: T) {
        val source = mapper(input)
        // Same mapped source as before: keep it, so no pair is re-emitted.
        if (currentSource == source) return

        currentSource?.let { mediator.removeSource(it) }
        currentSource = source
        // A null mapping leaves the mediator without a source until a later input maps.
        currentSource?.let { mediator.addSource(it) { value -> mediator.value = input to value } }
    }
}
