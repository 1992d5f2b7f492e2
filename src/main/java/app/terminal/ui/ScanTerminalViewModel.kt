/*
 * Holds a device scan. Setting a serial number looks up that device among the devices the scan
 * manager has found so far. Stopping ends the scan on a background thread.
 */
package app.terminal.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.common.data.Result
import app.executor.factory.SadpManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import log.core.LogRegistry

class ScanTerminalViewModel(private val sadpRepository: SadpManager) : ViewModel() {

  private val serialNoQuery = MutableLiveData<String?>()
  /**
   * Recomputed each time a serial number is set, from the device list at that moment. It emits
   * null when no device matches.
   */
  val matchedDevice = Transformations.map(serialNoQuery) {
    sadpRepository.getDevices().firstOrNull { sadpDevice -> it == sadpDevice.serialNo }
  }

  val deviceSource get() = sadpRepository.start2()

  fun setSerialNo(serialNo: String) {
    serialNoQuery.value = serialNo
  }

  fun stop() {
    // stops scanning on the IO dispatcher, outside the view model's scope
    GlobalScope.launch(Dispatchers.IO) {
      val tag = "ScanTerminalViewModel"
      when (val stopResult = sadpRepository.stop2()) {
        is Result.Error -> LogRegistry.error(tag, "stop fail $stopResult")
        else -> Unit
      }
      // The manager is cleared even when stopping returned an error, because that error is only
      // logged.
      sadpRepository.clear()
    }
  }
}
