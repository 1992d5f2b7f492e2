/*
 * Locks the day plan page's scroll view while the passed flag is true and unlocks it when false,
 * so scrolling is always the inverse of the flag.
 */
package app.di.factory

class PageScrollToggle(private val owner: DayPlanFragment) :
    (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (value) {
            owner.binding.scrollView.scrollingEnabled = false
        } else {
            owner.binding.scrollView.scrollingEnabled = true
        }
    }

}
