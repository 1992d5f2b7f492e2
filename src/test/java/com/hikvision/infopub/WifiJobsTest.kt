package com.hikvision.infopub

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.ui.MainFragment
import com.hikvision.ralrato.ui.add.wifi.NoSearchDeviceFragment
import com.hikvision.ralrato.ui.add.wifi.SadpSearchTerminalListFragment
import com.hikvision.ralrato.ui.add.wifi.WiFiListFragment
import com.hikvision.ralrato.ui.terminal.directconnect.LocalTerminalListFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowScanResult
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiInfo
import standin.StandInSettings
import standin.StandIns

/** Finding a terminal over Wi-Fi, and the list of known terminals. */
@RunWith(RobolectricTestRunner::class)
class WifiJobsTest {
    lateinit var standIns: StandIns
    lateinit var app: Start
    private val wifi get() = RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE) as WifiManager

    private fun start() {
        standIns = StandIns.start(StandInSettings(terminalAddresses = DirectJobsTest.TERMINALS), route = true)
        app = Start()
        app.waitFor { app.current() is com.hikvision.infopub.ui.user.LoginFragment && app.labelled<TextView>("Port")?.text?.isNotEmpty() == true }
    }

    @After
    fun stop() = standIns.stop()

    /** The phone's scan finds the terminal's hotspot [ssid] and Android announces it. */
    private fun scanFinds(ssid: String) {
        shadowOf(wifi).setScanResults(listOf(ShadowScanResult.newInstance(ssid, "0a:00:27:00:00:01", "[WPA2-PSK-CCMP][ESS]", -50, 2412)))
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
    }

    /** The phone joins [ssid] once the app has asked Android to (what the system does). */
    private fun joinWhenAsked(ssid: String) {
        assertTrue(app.waitFor { wifi.configuredNetworks.any { it.SSID == "\"$ssid\"" } })
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID(ssid) })
    }

    /** From the login screen's direct-connect menu to the list of Wi-Fi networks. */
    private fun wifiList() {
        start()
        app.click("Connect to a terminal directly")
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<ListView>(R.id.list)
            .performItemClick(null, 1, 1L)
        assertTrue(app.waitFor { app.current() is WiFiListFragment })
    }

    /** From the login screen's direct-connect menu to the terminal search on the terminal's hotspot. */
    private fun findTerminalOverWifi() {
        wifiList()
        joinOverWifi("AP_00001")
    }

    /** From the Wi-Fi list, joins the terminal's hotspot [ssid]: the terminal search shows. */
    private fun joinOverWifi(ssid: String) {
        scanFinds(ssid)
        assertTrue(app.waitFor { rows(ssid).isNotEmpty() })
        rows(ssid).single().performClick()
        assertTrue(app.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true && app.labelled<TextView>("Enter the Wi-Fi password", dialogRoot()) != null })
        app.all(EditText::class.java, dialogRoot()).single().setText("ap123456")
        app.labelled<TextView>("OK", dialogRoot())!!.performClick()
        joinWhenAsked(ssid)
        assertTrue(app.waitFor { app.current() is SadpSearchTerminalListFragment })
    }

    /** The list rows that show [label]. */
    private fun rows(label: String) = app.all(RecyclerView::class.java).flatMap { list -> (0 until list.childCount).map { list.getChildAt(it) } }
        .filter { row -> app.labelled<TextView>(label, row) != null }

    /** The terminal search's rows that show the stand-in terminal's serial number. */
    private fun terminalRows() = rows(standIns.terminals[0].serialNo.takeLast(9))

    /** Types [password] into the terminal login dialog and confirms. */
    private fun logInDialog(password: String) {
        assertTrue(app.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true && app.labelled<TextView>("Terminal login", dialogRoot()) != null })
        app.all(EditText::class.java, dialogRoot()).single().setText(password)
        app.labelled<TextView>("OK", dialogRoot())!!.performClick()
    }

    /** Opens the known terminals from the title of the connected terminal's page, once they list [serials]. */
    private fun knownTerminals(vararg serials: String) {
        app.click("Terminals")
        app.click("Terminal")
        assertTrue(app.waitFor { app.current() is LocalTerminalListFragment && serials.all { rows(it).isNotEmpty() } })
    }

    /** Whether the row of the known terminal [serial] shows its menu icon. */
    private fun hasMenu(serial: String) = app.all(ImageView::class.java, rows(serial).single()).single().visibility == View.VISIBLE

    /** Android joins the phone to [ssid], the network the app asked for. */
    private fun grantNetwork(ssid: String) {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        assertTrue(app.waitFor { shadowOf(connectivity).networkCallbacks.isNotEmpty() })
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID(ssid) })
        shadowOf(connectivity).networkCallbacks.toList().forEach { it.onAvailable(ShadowNetwork.newInstance(2)) }
    }

    /** Picks entry [index] of the menu of the known terminal [serial]. */
    private fun terminalMenu(serial: String, index: Int) {
        app.all(ImageView::class.java, rows(serial).first()).single().performClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<ListView>(R.id.list)
            .performItemClick(null, index, index.toLong())
    }

    @Test
    fun findsTheTerminalOverWifi() {
        findTerminalOverWifi()
        assertTrue(app.waitFor { terminalRows().isNotEmpty() })
    }

    @Test
    fun wifiListStillUpdatesAfterTheHelp() {
        wifiList()
        app.click("Help")
        assertTrue(app.waitFor { app.current() is NoSearchDeviceFragment })
        app.activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(app.waitFor { app.current() is WiFiListFragment })
        scanFinds("AP_00002")
        assertTrue(app.waitFor { rows("AP_00002").isNotEmpty() })
    }

    @Test
    fun wrongTerminalPasswordShowsItsMessage() {
        findTerminalOverWifi()
        assertTrue(app.waitFor { terminalRows().isNotEmpty() })
        terminalRows().first().performClick()
        logInDialog("wrong-pass")
        assertTrue(app.waitFor { app.labelled<TextView>("Incorrect password.", dialogRoot()) != null })
        logInDialog(standIns.settings.terminalPassword)
        assertTrue(app.waitFor { app.current() is MainFragment })
    }

    @Test
    fun knownTerminalsOneRowEachConnectAndDelete() {
        // the first terminal by its QR code
        val direct = DirectJobsTest()
        app = direct.loggedIn()
        standIns = direct.standIns
        val (first, second) = standIns.terminals.map { it.serialNo.takeLast(9) }
        knownTerminals(first, second)
        // the second over its own Wi-Fi, from the known terminals' add menu (the phone lets the app use camera and location)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION)
        app.root().findViewById<View>(R.id.add).performClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<ListView>(R.id.list)
            .performItemClick(null, 1, 1L)
        assertTrue(app.waitFor { app.current() is WiFiListFragment })
        joinOverWifi("AP_00002")
        // the terminal search lists each terminal once, also the one at the hotspot's address
        assertTrue(app.waitFor { rows(first).isNotEmpty() && rows(second).isNotEmpty() })
        assertEquals(1, rows(first).size)
        rows(second).single().performClick()
        logInDialog(standIns.settings.terminalPassword)
        assertTrue(app.waitFor { app.current() is MainFragment })
        // one row per terminal, saved or found; the one in use has no menu
        knownTerminals(first, second)
        assertTrue(app.labelled<TextView>("Online: 1/2") != null)
        assertTrue(hasMenu(first) && !hasMenu(second))
        // back to the first: the phone joins its Wi-Fi and the app logs in with the saved password
        terminalMenu(first, 0)
        grantNetwork("AP_00001")
        assertTrue(app.waitFor { app.current() is MainFragment })
        knownTerminals(first, second)
        assertTrue(!hasMenu(first) && hasMenu(second))
        terminalMenu(second, 1)
        assertTrue(app.waitFor { ShadowToast.getTextOfLatestToast() == "Deleted." })
    }
}
