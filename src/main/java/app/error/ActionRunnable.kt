/*
 * Wraps a Kotlin lambda as a Runnable that only invokes it.
 */
package app.error

class ActionRunnable(private val action: () -> Unit) : Runnable {
    override fun run() = action()
}
