/*
 * Scrolls the drag layout to the hour once, then clears owner.enabled so later runs do nothing
 * until the flag is set again.
 */
package app.di.factory

class ScrollSyncRunnable(private val owner: DayPlanFragment) : Runnable {
    override fun run() {
        if (owner.enabled) {
            owner.binding.dragLayout.scrollToHour(owner.binding.scrollView)
            owner.enabled = false
        }
    }

}
