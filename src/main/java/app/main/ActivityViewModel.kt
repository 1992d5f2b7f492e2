/*
 * Holds the login-lock countdown and a server keep-alive poll for the activity. checkPasswordTime
 * reads and updates the retry and lock-time preferences, then reports either the attempts left or
 * the remaining lock time as mm:ss. startKeepLive sets keepAlive and posts a delay to countdown.
 * switchMap turns each posted value into a new PollTrigger source that runs PollLoop, which keeps
 * pinging while keepAlive stays true. stopKeepLive and onCleared only clear the flag, so the loop
 * ends at its next check.
 */
package app.main

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.Transformations
import app.common.data.Result
import app.directconnect.DirectConnectClient
import app.hcp.client.HcpClient
import app.ralrato.api.ServerRouter
import app.prefs.AppPreferences
import androidx.lifecycle.MutableLiveData
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import log.core.LogRegistry
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class ActivityViewModel(
    val preferences: AppPreferences,
    val repository: HcpClient,
    val hcpService: DirectConnectClient,
    val config: ServerRouter
) : ViewModel() {


    /**
     * Poll delay in ms; each new value makes switchMap drop the previous poll source and start
     * another.
     */
    val countdown = MutableLiveData<Int>()
    val countdownResult: LiveData<Result<Unit>>

    val result: LiveData<Result<Unit>> get() = countdownResult

    var keepAlive: Boolean = false

    suspend fun checkPasswordTime(onAttemptsLeft: (Int) -> Unit, onCountdown: (String) -> Unit) =
        withContext(Dispatchers.Main) {
            // If the stored lock time is more than 30 minutes old, the lock has lapsed: lockTime
            // is reset to now and the retry count is raised back to at least 5.
            if (System.currentTimeMillis() - preferences.localPreferenceLockTime2 > 30 * 60 * 1000) {
                preferences.lockTime = System.currentTimeMillis()
                if (preferences.localPreferenceRetryLoginTime2 < 5) {
                    preferences.setLocalPreferenceRetryLoginTime(5)
                }
            }
            // Example: a stored count of 3 gives 2, which is reported and saved; a count of 1
            // gives 0, which saves 0, restarts lockTime and shows the countdown; a count already
            // at 0 gives -1 and only shows the countdown.
            val warningTimes = preferences.localPreferenceRetryLoginTime2 - 1
            when {
                warningTimes > 0 -> {
                    onAttemptsLeft(warningTimes)
                    preferences.setLocalPreferenceRetryLoginTime(warningTimes)
                }
                else -> {
                    if (warningTimes == 0) {
                        preferences.setLocalPreferenceRetryLoginTime(0)
                        preferences.lockTime = System.currentTimeMillis()
                    }
                    // Built from the time left in the 30-minute lock, read in UTC.
                    val remaining = (30 * 60 * 1000L - (System.currentTimeMillis() - preferences.localPreferenceLockTime2))
                        .coerceIn(0L, 30 * 60 * 1000L)
                    // The remaining milliseconds are formatted as a time since the epoch in UTC,
                    // so no zone offset shifts the minutes; 20 minutes left prints 20:00.
                    val counterDate = DateTime(remaining, DateTimeZone.UTC)
                    onCountdown(counterDate.toString("mm:ss"))
                }
            }
        }

    public override fun onCleared() {
        LogRegistry.logger.d(TAG, "onCleared: ")
        keepAlive = false
    }

    fun startKeepLive() {
        if ((config.serverType == ServerRouter.ServerType.HCP
                    || config.serverType == ServerRouter.ServerType.DirectConnect) && !keepAlive
        ) {
            keepAlive = true
            LogRegistry.logger.d(TAG, "startKeepLive: ")
            // This sets the value directly, so the call must be made on the main thread; it starts
            // polling every 30 seconds.
            countdown.value = 30000
        }
    }

    fun stopKeepLive() {
        keepAlive = false
    }

    class PollTrigger(val viewModel: ActivityViewModel) : Function<Int, LiveData<Result<Unit>>> {
        override fun apply(delayMillis: Int): LiveData<Result<Unit>> {
            // The 5000 ms timeout keeps the block running for five seconds after the last observer
            // leaves before it is cancelled.
            return liveData(EmptyCoroutineContext, 5000L) {
                PollLoop(delayMillis, this@PollTrigger)
            }
        }
    }

    init {
        countdownResult = Transformations.switchMap(countdown, PollTrigger(this))
    }

    companion object {
        private const val TAG: String = "ActivityViewModel"
    }

}
