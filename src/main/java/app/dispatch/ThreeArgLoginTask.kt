/*
 * Runs the device activation through the repository's localPermissions with the three strings in
 * order, and posts the outcome to the callback as a SUCCESS Resource or as a FAILED one that
 * carries the error.
 */
package app.dispatch

import app.common.data.NetworkStatus
import app.common.data.Resource
import app.common.data.Result
import androidx.lifecycle.MutableLiveData

internal class ThreeArgLoginTask(
    private val callback: MutableLiveData<Resource<Unit>>,
    private val service: UserRepository,
    private val firstValue: String,
    private val secondValue: String,
    private val thirdValue: String
) : Runnable {

    override fun run() {
        val result = service.localPermissions.activateDevice(firstValue, secondValue, thirdValue)
        val resource = when (result) {
            is Result.Success -> Resource(NetworkStatus.SUCCESS, result.value)
            is Result.Error -> Resource(NetworkStatus.FAILED, error = result)
        }
        // postValue lets run deliver its result from a background thread.
        callback.postValue(resource)
    }
}
