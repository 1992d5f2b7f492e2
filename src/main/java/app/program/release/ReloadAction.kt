/*
 * Action that asks the edit view model to retry its current pager.
 */
package app.program.release

class ReloadAction(private val host: ProgramEditViewModel) : Function0<Unit> {
    override fun invoke() {
        host.retryCurrentPager()
    }
}
