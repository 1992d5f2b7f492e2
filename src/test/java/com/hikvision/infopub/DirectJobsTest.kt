package com.hikvision.infopub

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.wifi.WifiManager
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.hikvision.focsign.mobile.R
import com.hikvision.infopub.ui.add.active.LocalActiveTerminalFragment
import com.hikvision.ralrato.ui.MainFragment
import com.hikvision.ralrato.widget.RalraToPasswordView
import com.hikvision.ralrato.ui.add.qr.ConnectTerminalFragment
import com.hikvision.ralrato.ui.add.qr.ScanQrCodeFragment
import com.hikvision.ralrato.ui.terminal.directconnect.LocalTerminalListFragment
import hik.pm.tool.qrcode.QrCodeScannerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWifiInfo
import standin.StandInSettings
import standin.StandIns

/** Finding, activating and logging in to a terminal directly, and the known terminals. */
@RunWith(RobolectricTestRunner::class)
class DirectJobsTest {
    lateinit var standIns: StandIns
    lateinit var app: Start

    private fun start(activated: Boolean = true) {
        standIns = StandIns.start(StandInSettings(terminalAddresses = TERMINALS, terminalActivated = activated), route = true)
        app = Start()
        app.waitFor { app.current() is com.hikvision.infopub.ui.user.LoginFragment && app.labelled<TextView>("Port")?.text?.isNotEmpty() == true }
    }

    /** Picks entry [index] of the login screen's direct-connect menu (0 QR code, 1 Wi-Fi). */
    private fun directConnect(index: Int) {
        app.click("Connect to a terminal directly")
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<ListView>(R.id.list)
            .performItemClick(null, index, index.toLong())
    }

    /** Shows the terminal's QR code (model, serial, hotspot, its password, flag, address, port, register code) to the scanner. */
    private fun scan(text: String) {
        assertTrue(app.waitFor { app.current() is ScanQrCodeFragment })
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240)
        val image = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888)
        for (x in 0 until 240) for (y in 0 until 240) image.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        app.all(QrCodeScannerView::class.java).single().controller.decodeBitmap(image)
    }

    /** The phone joins [ssid] once the app has asked Android to (what the system does). */
    private fun joinWhenAsked(ssid: String) {
        val wifi = RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE) as WifiManager
        assertTrue(app.waitFor { wifi.configuredNetworks.any { it.SSID == "\"$ssid\"" } })
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID(ssid) })
    }

    private fun dialogText(label: String) = app.labelled<TextView>(label, dialogRoot())

    @After
    fun stop() = standIns.stop()

    @Test
    fun h2h4ConnectByQrCodeAndLogIn() {
        start()
        directConnect(0)
        scan(QR_CODE)
        assertTrue(app.waitFor { app.current() is ConnectTerminalFragment })
        joinWhenAsked("AP_00001")
        logInDialog("wrong-pass")
        assertTrue(app.waitFor { dialogText("Incorrect password.") != null })
        logInDialog(standIns.settings.terminalPassword)
        assertTrue(app.waitFor { app.current() is MainFragment })
        // the other terminal by its code from the known terminals, then this one again: its saved password logs in
        scanFromKnownTerminals(QR_CODE.replace("00001", "00002").replace("43.1\n", "43.2\n"), "AP_00002")
        logInDialog(standIns.settings.terminalPassword)
        assertTrue(app.waitFor { app.current() is MainFragment && app.labelled<TextView>("Programs") != null })
        scanFromKnownTerminals(QR_CODE, "AP_00001")
        assertTrue(app.waitFor { app.current() is MainFragment })
    }

    /** Scans [code] from the known terminals' add menu (the phone lets the app use camera and location); the phone joins [ssid]. */
    private fun scanFromKnownTerminals(code: String, ssid: String) {
        app.click("Terminals")
        app.click("Terminal")
        assertTrue(app.waitFor { app.current() is LocalTerminalListFragment })
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION)
        app.root().findViewById<View>(R.id.add).performClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<ListView>(R.id.list)
            .performItemClick(null, 0, 0L)
        scan(code)
        joinWhenAsked(ssid)
    }

    @Test
    fun activateTheTerminalThenLogIn() {
        start(activated = false)
        directConnect(0)
        scan(QR_CODE)
        joinWhenAsked("AP_00001")
        assertTrue(app.waitFor { app.current() is LocalActiveTerminalFragment })
        app.all(RalraToPasswordView::class.java).forEach { it.text = "Abcd12345" }
        app.click("OK")
        assertTrue(app.waitFor { app.current() is MainFragment })
        assertTrue(standIns.terminals[0].activated)
        assertEquals("Abcd12345", standIns.terminals[0].password)
        // the known terminals list it once, saved and found (and the other terminal found)
        app.click("Terminals")
        app.click("Terminal")
        assertTrue(app.waitFor { app.current() is LocalTerminalListFragment && app.labelled<TextView>("Online: 1/2") != null })
    }

    /** Types [password] into the terminal login dialog and confirms. */
    fun logInDialog(password: String) {
        assertTrue(app.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true && dialogText("Terminal login") != null })
        app.all(EditText::class.java, dialogRoot()).single().setText(password)
        dialogText("OK")!!.performClick()
    }

    /** Logs in to the terminal stand-in by its QR code, as in [h2h4ConnectByQrCodeAndLogIn], for the other jobs. */
    fun loggedIn(activated: Boolean = true): Start {
        start(activated)
        directConnect(0)
        scan(QR_CODE)
        joinWhenAsked("AP_00001")
        logInDialog(standIns.settings.terminalPassword)
        assertTrue(app.waitFor { app.current() is MainFragment })
        return app
    }

    companion object {
        /** Two terminals: the one of [QR_CODE] at its hotspot's address, another on the same network. */
        val TERMINALS = listOf("192.168.43.1", "192.168.43.2")
        const val QR_CODE = "DS-D60C\nDS-D60C00001\nAP_00001\nap123456\n1\n192.168.43.1\n8002\nABCDEF"
    }
}
