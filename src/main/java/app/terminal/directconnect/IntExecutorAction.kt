/*
 * Maps a requested integer to a LiveData result by queueing a brightness or volume task on the
 * repository's executor, chosen by kind; the view model uses one instance for each of its two
 * request streams.
 */
package app.terminal.directconnect

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.data.Resource
import app.operate.factory.SetBrightnessTask
import app.operate.factory.SetVolumeTask

internal class IntExecutorAction(
    private val kind: Int,
    private val viewModel: DirectConnectTerminalViewModel
) : Function<Int, LiveData<Resource<Int>>> {
    override fun apply(input: Int): LiveData<Resource<Int>> {
        val repository = viewModel.repository
        // Kind 0 sets brightness and kind 1 sets volume. Each result starts as loading and is
        // handed to the task to report into.
        return when (kind) {
            0 -> {
                val result = MutableLiveData<Resource<Int>>()
                result.postValue(Resource.loading())
                repository.executor.execute(SetBrightnessTask(result, repository, input))
                result
            }
            1 -> {
                val result = MutableLiveData<Resource<Int>>()
                result.postValue(Resource.loading())
                repository.executor.execute(SetVolumeTask(result, repository, input))
                result
            }
            else -> throw NullPointerException()
        }
    }
}
