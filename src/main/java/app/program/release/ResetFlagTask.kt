package app.program.release

import app.program.list.ProgramSelectAdapter

/**
 * Turns id comparison back on in the diff callback that every ProgramSelectAdapter shares.
 */
object ResetFlagTask : Runnable {
    override fun run() {
        ProgramSelectAdapter.DIFF_CALLBACK.compareIds = true
    }
}
