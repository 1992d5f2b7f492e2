package app.program.release

import app.program.list.ProgramSelectAdapter

/**
 * Sets enabled back to true on the single shared ProgramSelectAdapter instance.
 */
object ResetFlagTask : Runnable {
    override fun run() {
        ProgramSelectAdapter.getInstance().enabled = true
    }
}
