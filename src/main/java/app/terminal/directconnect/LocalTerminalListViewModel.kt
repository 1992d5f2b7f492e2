/*
 * Backs the direct-connect terminal list. It lists terminals found by device search and terminals
 * returned by the terminal repository, joins a chosen terminal's Wi-Fi, and handles delete
 * requests. A connect from a list item goes through action, which records connectingSerialNo and
 * targetWifiInfo and reports progress on connectStatus. The report comes either at once or later
 * from ApConnectCallback or WifiConnectResultListener, depending on the Android version. The
 * onConnectSuccess, onConnectFailure and afterConnectFailure calls continue the flow, and their
 * results arrive on apSearchResult or deviceBySerial.
 */
package app.terminal.directconnect

import android.app.Application
import android.content.Context
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.common.data.Resource
import app.common.data.Result
import app.directconnect.DatabaseManager
import app.executor.factory.SadpManager
import app.filter.SingleLiveEvent
import log.core.Logger
import log.once.OneShot
import app.util.toOneShot
import app.module.login.WifiListViewModel.ConnectionState
import app.network.ConnectAbove29
import app.network.WifiUtils
import app.util.toDeviceSerial
import app.operate.factory.TerminalLookupTask
import app.operate.factory.TerminalRepository
import app.prefs.AppPreferences
import app.terminal.directconnect.ui.adapter.WiFiDeviceItem
import app.dispatch.UserRepository
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.dto.SadpDevice
import com.hikvision.ralrato.obj.dto.search.TerminalSearch
import com.hikvision.ralrato.obj.dto.terminal.WiFiInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import wifi.connector.WifiConnector

class LocalTerminalListViewModel(private val deviceRepository: SadpManager, private val terminalRepository: TerminalRepository, @Suppress("UNUSED_PARAMETER") userRepository: UserRepository, private val wifiRepository: DatabaseManager, private val loginRepository: AppPreferences, val application: Application) :
   ViewModel() {
   /**
    * Credentials put into every item by buildApDeviceList; when null, items get an empty SSID and
    * password.
    */
   var currentWifiInfo: WiFiInfo? = null
   /**
    * buildApDeviceList compares this with the raw serial, while getTerminalList compares the item
    * serial with toDeviceSerial of it.
    */
   var selectedSerialNo = ""
   /**
    * Set only by a device_connect action, and read by queryConnectingDevice.
    */
   var connectingSerialNo = ""
      private set
   /**
    * Holds the SSID and password of the latest connect attempt, with the other two fields empty.
    */
   var targetWifiInfo: WiFiInfo? = null
      private set
   val apDeviceList = SingleLiveEvent<List<WiFiDeviceItem>>()
   val terminalList = MutableLiveData<List<WiFiDeviceItem>>()
   val terminalInfoResult: LiveData<OneShot<Resource<Unit>>>
   private val deleteRequest = MutableLiveData<String>()
   val apSearchResult = SingleLiveEvent<Result<Boolean>>()
   val connectStatus = SingleLiveEvent<ConnectionState>()
   /**
    * Each value set here reruns the lookup below against the devices found so far; no match gives
    * null.
    */
   private val serialQuery = MutableLiveData<String>()
   val deviceBySerial: LiveData<SadpDevice?> = serialQuery.map { query ->
      deviceRepository.getDevices().firstOrNull { it.serialNo == query }
   }

   /**
    * Runs in viewModelScope, so the result is dropped if the view model is cleared before the
    * status call returns.
    */
   fun getDeviceInfoByAp() {
      viewModelScope.launch {
         apSearchResult.value = terminalRepository.getActivateStatus("192.168.43.1")
      }
   }

   fun getDeviceSearchResult() = deviceRepository.start2()
   /**
    * Runs on the IO dispatcher in GlobalScope, so it can finish after the view model is gone. A
    * stop error is only logged, and the device list is cleared either way.
    */
   fun stop() {
      GlobalScope.launch(Dispatchers.IO) {
         val result = deviceRepository.stop2()
         if (result is Result.Error) Logger.error("LocalTerminalListViewModel", "stop fail $result")
         deviceRepository.clear()
      }
   }

   /** Joined the terminal's Wi-Fi: asks the terminal at the hotspot address (apSearchResult). */
   fun onConnectSuccess() = getDeviceInfoByAp()

   /** No terminal answered at the hotspot address: searches the network again for the one being connected. */
   fun onConnectFailure() = resetSearch()

   /** After that search: looks the terminal being connected up among the found devices (deviceBySerial). */
   fun afterConnectFailure() = queryConnectingDevice()

   fun queryConnectingDevice() {
       serialQuery.value = connectingSerialNo
   }

   /**
    * Stop, clear, then start, so the new search begins with an empty device list; unlike stop,
    * this runs on the caller's thread.
    */
   fun resetSearch() {
      deviceRepository.stop2()
      deviceRepository.clear()
      deviceRepository.start2()
   }

   /**
    * Every item gets the same currentWifiInfo credentials with user name admin. The item serial
    * passes through toDeviceSerial, and the action handler is this view model.
    */
   fun buildApDeviceList() {
      // Only device number 38944 and the 0xa00000..0xa0ffff range are listed
      apDeviceList.value = deviceRepository.getDevices().filter { it.deviceNo == 38944 || it.deviceNo in 0xa00000..0xa0ffff }.map {
         WiFiDeviceItem(
            WiFiInfo.toWiFiInfo(currentWifiInfo?.ssid ?: "", currentWifiInfo?.password
                    ?: "", "admin", ""),
            toDeviceSerial(it.serialNo.orEmpty()),
            selectedSerialNo == it.serialNo,
            true,
            this::action
         )
      }
   }

   /**
    * Repository terminals come first, then each waiting device not already in the list, using
    * WiFiDeviceItem equality. For example, repository A, B with waiting B, C gives A, B, C. A
    * failed search publishes an empty list and drops the waiting devices too.
    */
   fun getTerminalList(waitingDevices: List<WiFiDeviceItem>) {
       viewModelScope.launch {
           val devices = ArrayList<WiFiDeviceItem>()
           val searchResult = terminalRepository.getTerminalList(TerminalSearch())
           if (searchResult is Result.Success) {
               devices.addAll(searchResult.value.resultList.map {
                  WiFiDeviceItem(
                     it.wifiInfo,
                     it.serialNo.orEmpty(),
                     it.serialNo == toDeviceSerial(selectedSerialNo),
                     false,
                     this@LocalTerminalListViewModel::action
                  )
               })
              for (device in waitingDevices) if (!devices.contains(device)) devices.add(device)
           }
           terminalList.value = devices
       }
   }

   /**
    * Suspends while the stored Wi-Fi info for the serial is read on the IO dispatcher.
    */
   suspend fun searchTerminalInfo(serialNumber: String): WiFiInfo? {
      return withContext(Dispatchers.IO) {
         wifiRepository.getWifiInfoBySerial(serialNumber)
      }
   }

   /**
    * Copies user name and password into the saved login info, with null values becoming empty
    * strings. It also turns auto-login off and sets directPort to 8002.
    */
   fun updateLoginInfo(serialNumber: String, info: WiFiInfo) {
      val loginInfo = loginRepository.loginInfo
      loginRepository.setLoginInfo(loginInfo.copy(password = info.userPassword.orEmpty(), name = info.userName.orEmpty(), isAutoLogin = false, directPort = 8002))
   }

   /**
    * Handler given to every list item; ids other than device_connect and delete are ignored.
    */
   fun action(id: Int, serialNumber: String, info: WiFiInfo) {
      when (id) {
          R.id.device_connect -> {
                connectingSerialNo = serialNumber
                val ssid = info.ssid
                val pwd = info.password
                // START is sent before any check, so observers see the attempt begin even when it
                // ends at once with SUCCESS.
                connectStatus.value = ConnectionState.START
                targetWifiInfo = WiFiInfo(ssid, pwd, "", "")
                val wifiService = application.getSystemService(Context.WIFI_SERVICE)
                var isCurrentWifi = false
                if (wifiService != null) {
                   val wifiManager = wifiService as WifiManager
                   if (wifiManager.isWifiEnabled) {
                      val connectionInfo: WifiInfo? = wifiManager.connectionInfo
                      if (connectionInfo != null && connectionInfo.ssid != null) {
                         Logger.debug("WiFiUtils", "isCurrentTheWifi(),currentSSid-> " + connectionInfo.ssid)
                         isCurrentWifi = WifiUtils.ssidMatches(ssid, connectionInfo.ssid, true)
                      }
                   }
                }
                // Already on the target SSID: SUCCESS is reported without starting a connection.
                if (isCurrentWifi) {
                   connectStatus.value = ConnectionState.SUCCESS
                } else {
                   // Android 10 and later connect through ConnectAbove29. Older versions use
                   // WifiConnector with a 15-second timeout, and results arrive through the
                   // matching callback class.
                   if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                      ConnectAbove29.connect(application.applicationContext, ssid, pwd, WifiConnectResultListener(this, ssid))
                   } else {
                      val connector = WifiConnector(application.applicationContext)
                      connector.ssid = ssid
                      connector.password = pwd
                      connector.timeoutMillis = 15000L
                      connector.connectionCallback = ApConnectCallback(this, ssid)
                      connector.start()
                   }
                }
          }
          R.id.delete -> deleteRequest.value = serialNumber
      }
   }

   /**
    * Each deleteRequest value swaps in a fresh LiveData. It posts loading first, and the
    * TerminalLookupTask on the repository executor fills in later states. toOneShot wraps each
    * state so it is consumed once.
    */
   init {
      terminalInfoResult = deleteRequest.switchMap { deviceId ->
         val callback = MutableLiveData<Resource<Unit>>()
         callback.postValue(Resource.loading())
         terminalRepository.executor.execute(
            TerminalLookupTask(
               callback,
               terminalRepository,
               deviceId
            )
         )
         callback
      }.toOneShot()
   }

}
