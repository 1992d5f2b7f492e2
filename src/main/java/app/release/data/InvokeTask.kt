/*
 * Runs an optional action, for example on an executor; a null action does nothing.
 */
package app.release.data

class InvokeTask(val action: (() -> Any)?):Runnable {
    override fun run() {
        action?.invoke()
    }
}
