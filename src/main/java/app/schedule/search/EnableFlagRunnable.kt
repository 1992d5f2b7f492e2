package app.schedule.search

import app.injection.schedule.ScheduleEditAdapter

/**
 * Turns editing back on in the shared ScheduleEditAdapter instance.
 */
object EnableFlagRunnable: Runnable {

    override fun run() {
        ScheduleEditAdapter.Companion.getInstance().editable = true
    }
}
