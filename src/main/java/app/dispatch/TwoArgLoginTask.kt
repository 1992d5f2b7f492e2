/*
 * Calls changePassword on the repository's auth API with the two strings in order, and posts the
 * outcome to the callback as a SUCCESS Resource with the returned value or as a FAILED one with
 * the error.
 */
package app.dispatch

import app.common.data.NetworkStatus
import app.common.data.Resource
import app.common.data.Result
import androidx.lifecycle.MutableLiveData

internal class TwoArgLoginTask(
    private val callback: MutableLiveData<Resource<Unit>>,
    private val service: UserRepository,
    private val firstValue: String,
    private val secondValue: String
) : Runnable {

    override fun run() {
        val result = service.getAuthApi().changePassword(firstValue, secondValue)
        val resource = when (result) {
            is Result.Success -> Resource(NetworkStatus.SUCCESS, result.value)
            is Result.Error -> Resource(NetworkStatus.FAILED, error = result)
        }
        callback.postValue(resource)
    }
}
