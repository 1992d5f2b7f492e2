package app.schedule.search

import app.injection.schedule.ScheduleEditAdapter

/**
 * Turns id comparison back on in the diff callback all ScheduleEditAdapters share, once a list is in.
 */
object EnableFlagRunnable: Runnable {

    override fun run() {
        ScheduleEditAdapter.DIFF_CALLBACK.idComparison = true
    }
}
