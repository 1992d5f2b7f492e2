package app.operate.factory

import androidx.lifecycle.MutableLiveData
import app.common.data.Result
import com.hikvision.ralrato.obj.dto.terminal.TerminalRegister
import com.hikvision.ralrato.obj.vo.LoginInfo

/**
 * Registers a terminal to the server: logs in to the terminal with loginInfo and sends it the
 * register parameters; posts the outcome.
 */
class RegisterTerminalTask(
    private val callback: MutableLiveData<Result<Unit>>,
    private val service: TerminalRepository,
    private val register: TerminalRegister,
    private val loginInfo: LoginInfo
) : Runnable {

    override fun run() {
        callback.postValue(service.getService().registerTerminal(loginInfo, register))
    }
}
