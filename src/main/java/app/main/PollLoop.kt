/*
 * Runs inside the liveData block built by ActivityViewModel.PollTrigger and emits one keep-alive
 * result per round. The keepAlive flag is read only at the top of each round, so a stop takes
 * effect after the current wait and ping finish. Both branches do their network work on the IO
 * dispatcher and emit back in the liveData scope.
 */
package app.main

import androidx.lifecycle.LiveDataScope
import app.common.data.Result
import app.common.data.Results
import app.ralrato.api.ServerRouter
import app.util.ViewUtils
import com.hikvision.ralrato.obj.dto.hcp.HcpResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * While keep-alive is on, waits [delayMillis] ms, pings the server and emits the result.
 */
suspend fun LiveDataScope<Result<Unit>>.PollLoop(delayMillis: Int, def: ActivityViewModel.PollTrigger) {
    val viewModel = def.viewModel
    while (true) {
        if (!viewModel.keepAlive) {
            return
        }
        delay(delayMillis.toLong())
        val result = if (viewModel.config.serverType == ServerRouter.ServerType.HCP) {
            withContext(Dispatchers.IO) {
                try {
                    val resp = viewModel.repository.api.keepLive().execute()
                    if (resp.isSuccessful) {
                        // A missing body throws here and, like an HTTP failure, is caught below
                        // and turned into a wrapped error result.
                        val body: HcpResponse<*> = resp.body()!!
                        if (body.errorCode == 0) {
                            Results.unitSuccess
                        } else {
                            Result.Error.HcpError(body.errorCode, body.cascadingErrorInfo)
                        }
                    } else {
                        throw HttpException(resp)
                    }
                } catch (throwable: Exception) {
                    ViewUtils.wrapError("HcpService.runAsResult", "", throwable, throwable)
                }
            }
        } else {
            withContext(Dispatchers.IO) {
                // Other server types leave the whole ping to hcpService.
                viewModel.hcpService.ping()
            }
        }
        emit(result)
    }
}
