package app.operate.factory

import androidx.lifecycle.MutableLiveData
import app.common.data.NetworkStatus
import app.common.data.Resource
import app.common.data.Result
import com.hikvision.ralrato.obj.dto.terminal.TerminalRegister
import com.hikvision.ralrato.obj.vo.LoginInfo

/**
 * Registers a terminal to the server: logs in to the terminal with loginInfo and sends it the
 * register parameters; posts the outcome.
 */
class RegisterTerminalTask(
    private val callback: MutableLiveData<Resource<Unit>>,
    private val service: TerminalRepository,
    private val register: TerminalRegister,
    private val loginInfo: LoginInfo
) : Runnable {

    override fun run() {
        callback.postValue(when (val result = service.getService().registerTerminal(loginInfo, register)) {
            is Result.Success -> Resource(NetworkStatus.SUCCESS, result.value)
            is Result.Error -> Resource(NetworkStatus.FAILED, error = result)
        })
    }
}
