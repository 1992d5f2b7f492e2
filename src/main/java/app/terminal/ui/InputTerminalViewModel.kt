package app.terminal.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.base.ObservableViewModel
import app.common.data.Result
import app.executor.factory.SadpManager
import app.operate.factory.TerminalRepository
import com.hikvision.focsign.mobile.BR
import com.hikvision.ralrato.obj.dto.SadpDevice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import log.core.LogRegistry

/**
 * Adding a terminal by its serial number: LAN discovery runs while the screen is open, and
 * tryActive looks the typed serial number up among the devices found so far.
 */
class InputTerminalViewModel(
    private val sadpRepository: SadpManager,
    val terminalRepository: TerminalRepository
) : ObservableViewModel() {

    /** The serial number as typed. */
    var inputSerialNo = ""
        private set

    private val serialNoQuery = MutableLiveData<String>()

    /** Started once per view model; each found device is posted as it arrives. */
    val deviceList: Result<LiveData<SadpDevice>> = sadpRepository.start2()

    /**
     * The first found device whose serial number contains the typed one, or null when there is
     * none.
     */
    val matchedDevice: LiveData<SadpDevice?> = Transformations.map(serialNoQuery) { query ->
        sadpRepository.getDevices().firstOrNull { it.serialNo?.contains(query) == true }
    }

    fun getSerialNo2(): String = inputSerialNo

    fun hasSerialNo(): Boolean = inputSerialNo.isNotBlank()

    fun setSerialNo(serialNo: String) {
        if (serialNo == inputSerialNo) return
        inputSerialNo = serialNo
        // The submit button follows hasSerialNo.
        notifyPropertyChanged(BR.formValid)
    }

    fun tryActive() {
        if (hasSerialNo()) {
            serialNoQuery.value = inputSerialNo.trim()
        }
    }

    fun stop() {
        GlobalScope.launch(Dispatchers.IO) {
            val result = sadpRepository.stop2()
            if (result is Result.Error) {
                LogRegistry.error("InputTerminalViewModel", "stop fail $result")
            }
            sadpRepository.clear()
        }
    }
}
