package app.terminal.ui

/** Receives one value, e.g. the terminal of a tapped row. */
interface ValueCallback<T> {
    fun onCallback(v: T)
}
