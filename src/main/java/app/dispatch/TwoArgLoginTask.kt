package app.dispatch

import app.common.data.NetworkStatus
import app.common.data.Resource
import app.common.data.Result
import app.lifecycle.e0

internal class TwoArgLoginTask(
    private val callback: e0<Resource<Unit>>,
    private val service: UserRepository,
    private val firstValue: String,
    private val secondValue: String
) : Runnable {

    override fun run() {
        // An exception thrown by login is not caught here, so it leaves run() before the callback.
        // A Result.Error becomes FAILED.
        val result = service.authApi.login(firstValue, secondValue)
        val resource = when (result) {
            is Result.Success -> Resource(NetworkStatus.SUCCESS, result.data)
            is Result.Error -> Resource(NetworkStatus.FAILED, error = result)
        }
        callback.a(resource)
    }
}
