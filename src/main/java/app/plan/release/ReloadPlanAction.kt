/*
 * Callback that calls the view model's reload.
 */
package app.plan.release

class ReloadPlanAction(
    private val viewModel: MultiScheduleViewModel
) : Function0<Unit> {

    override fun invoke() {
        viewModel.reload()
    }
}
