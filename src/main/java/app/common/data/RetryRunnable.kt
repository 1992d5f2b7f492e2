/*
 * Runnable that calls an optional action, doing nothing when it is null.
 */
package app.common.data

class RetryRunnable(private val action: (() -> Unit)?) : Runnable {
  override fun run() {
    action?.invoke()
  }
}
