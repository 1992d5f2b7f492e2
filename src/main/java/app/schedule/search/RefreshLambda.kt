/*
 * Zero-argument callback that forwards to the list view model's invokeSecondCallback.
 */
package app.schedule.search

class RefreshLambda(private val owner: ScheduleListViewModel): Function0<Unit> {

    override fun invoke() {
        owner.invokeSecondCallback()
    }
}
