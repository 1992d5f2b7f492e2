/*
 * Drives the app under Robolectric through adding a terminal (scanner, typed serial, activation,
 * registration) and through the release screen's terminal picker, and checks results in StandIns
 * state as well as on screen. Each test must first call openScanner or openPicker: they start
 * StandIns and create the Start driver that the other helpers and the @After stop rely on. Scanner
 * tests move from ScanTerminalFragment through InputTerminalFragment to ActiveTerminalFragment or
 * RegisterTerminalFragment. Picker tests finish through released, which taps Release and reads
 * back the single plan stored.
 */
package com.hikvision.infopub

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.view.SurfaceView
import android.view.View
import android.view.inputmethod.EditorInfo
import com.hikvision.ralrato.widget.CenterCheckBox
import android.widget.EditText
import android.widget.TextView
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import androidx.databinding.DataBindingUtil
import app.common.data.Result
import app.ui.binding.ProgramListItemBinding
import app.terminal.ui.InputTerminalViewModel
import app.terminal.ui.ScanTerminalViewModel
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.hikvision.focsign.mobile.R
import com.hikvision.infopub.ui.terminal.ActiveTerminalFragment
import com.hikvision.infopub.ui.terminal.InputTerminalFragment
import com.hikvision.infopub.ui.terminal.RegisterTerminalFragment
import com.hikvision.infopub.ui.terminal.ScanTerminalFragment
import com.hikvision.infopub.ui.terminal.select.TerminalSelectFragment
import com.hikvision.infopub.ui.terminal.select.TerminalSelectSearchFragment
import com.hikvision.ralrato.obj.ApproveState
import com.hikvision.ralrato.obj.Resolution
import com.hikvision.ralrato.obj.ShareProperty
import com.hikvision.ralrato.obj.dto.program.Program
import com.hikvision.ralrato.obj.dto.program.ProgramResolution
import com.hikvision.ralrato.ui.MainFragment
import com.hikvision.ralrato.ui.program.ReleaseFragment
import com.hikvision.ralrato.widget.RalraToPasswordView
import hik.pm.tool.qrcode.QrCodeScannerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.StandInSettings
import standin.StandIns
import widget.dialog.SimpleDialog

/** Adding terminals (scan, serial, activation, registration) and picking target terminals. */
@RunWith(RobolectricTestRunner::class)
class AddTerminalJobsTest {
    /**
     * Assigned only by openScanner or openPicker; stop reads it after every test, so a test that
     * calls neither fails on teardown with an uninitialised lateinit.
     */
    private lateinit var standIns: StandIns
    /**
     * The Start driver for the current test, replaced whenever a helper opens a new session.
     */
    private lateinit var app: Start

    /** Logs in and opens the scanner from the terminal tab's add icon: the first tap asks for the camera, a tap once it is allowed scans. */
    private fun openScanner(activated: Boolean = true) {
        // terminalActivated sets whether the StandIns terminal already counts as activated;
        // activateTerminal passes false to reach the activation screen.
        standIns = StandIns.start(StandInSettings(terminalActivated = activated), route = true)
        app = Start().openTab("Terminals")
        // FIND_VIEWS_WITH_CONTENT_DESCRIPTION matches the icon by its content description;
        // single() fails if the tab shows zero or several such views.
        val add = ArrayList<View>().also { app.root().findViewsWithText(it, "Add terminal", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.single()
        add.performClick()
        // The first tap must request exactly one permission, the camera; single() throws if the
        // request held more.
        assertEquals(Manifest.permission.CAMERA, shadowOf(app.activity).lastRequestedPermission.requestedPermissions.single())
        shadowOf(app.activity.application).grantPermissions(Manifest.permission.CAMERA)
        // The same icon is tapped again only after the grant, and the wait below expects it to
        // reach the scan screen this time.
        add.performClick()
        assertTrue(app.waitFor { app.current() is ScanTerminalFragment })
    }

    /** Types the serial number (its digits) on the "Cannot scan?" screen once discovery has found the terminal. */
    private fun typeSerial(serial: String) {
        app.click("Cannot scan?")
        assertTrue(app.waitFor { app.current() is InputTerminalFragment })
        val screen = app.current() as InputTerminalFragment
        // The provider uses the fragment and its own factory, so it returns the fragment's view
        // model instance; the cast fails the test if discovery holds an error result.
        val found = (ViewModelProvider(screen, screen.viewModelFactory)[InputTerminalViewModel::class.java].deviceList as Result.Success).value
        assertTrue(app.waitFor { found.value != null })
        // Only the digits are typed: the tests pass 00001, and registerTerminal later finds the
        // terminal stored as DS-D60C00001.
        app.type("Serial number", serial)
        app.click("Next")
    }

    @After
    fun stop() = standIns.stop()

    @Test
    fun scanQrCode() {
        openScanner()
        val screen = app.current() as ScanTerminalFragment
        val found = (ViewModelProvider(screen, screen.viewModelFactory)[ScanTerminalViewModel::class.java].deviceSource as Result.Success).value
        assertTrue(app.waitFor { found.value != null })
        // The encoded text has four newline-separated lines; the assertion below checks only that
        // the second one, DS-D60C00001, is decoded.
        val matrix = QRCodeWriter().encode("DS-D60C\nDS-D60C00001\nABCDEF\nV2.3.0", BarcodeFormat.QR_CODE, 200, 200)
        val image = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)
        // Each set bit of the 200x200 matrix becomes a black pixel and every other bit a white
        // one, giving an image the decoder reads without a camera.
        for (x in 0 until 200) for (y in 0 until 200) image.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        // The bitmap goes straight to the scanner's controller; the test then expects
        // RegisterTerminalFragment with no further tap.
        assertEquals("DS-D60C00001", app.all(QrCodeScannerView::class.java).single().controller.decodeBitmap(image)?.lines()?.get(1))
        assertTrue(app.waitFor { app.current() is RegisterTerminalFragment })
    }

    @Test
    fun flashlightSwitchesTorch() {
        openScanner()
        // the system creates the preview surface, on which the scanner opens the camera
        val holder = shadowOf(app.all(SurfaceView::class.java).single()).fakeSurfaceHolder
        holder.callbacks.forEach { it.surfaceCreated(holder) }
        val scanner = app.all(QrCodeScannerView::class.java).single()
        app.click("Turn on flashlight")
        // The label flips between Turn on and Turn off flashlight, so the new label is awaited
        // before the torch state is read.
        assertTrue(app.waitFor { app.labelled<TextView>("Turn off flashlight") != null })
        assertTrue(scanner.isTorchOn)
        app.click("Turn off flashlight")
        assertTrue(app.waitFor { app.labelled<TextView>("Turn on flashlight") != null })
        assertTrue(!scanner.isTorchOn)
        // Matches the surfaceCreated calls above, giving each callback the destroy event before
        // the test ends.
        holder.callbacks.forEach { it.surfaceDestroyed(holder) }
    }

    @Test
    fun typeSerialNumber() {
        openScanner()
        typeSerial("99999")
        // 99999 matches no terminal, so a toast is expected and the serial screen stays open.
        assertTrue(app.waitFor { ShadowToast.getTextOfLatestToast() == "No terminal with this serial number." })
        // The field is found by its current text, 99999, and retyped as 00001, which the wait
        // below expects to lead to registration.
        app.type("99999", "00001")
        app.click("Next")
        assertTrue(app.waitFor { app.current() is RegisterTerminalFragment })
    }

    @Test
    fun activateTerminal() {
        openScanner(activated = false)
        typeSerial("00001")
        assertTrue(app.waitFor { app.current() is ActiveTerminalFragment })
        // Every RalraToPasswordView on screen gets the same value, however many the screen holds.
        app.all(RalraToPasswordView::class.java).forEach { it.text = "Abcd12345" }
        app.click("OK")
        assertTrue(app.waitFor { ShadowDialog.getLatestDialog() is SimpleDialog })
        // Activation and the password are already on StandIns terminal 0 when the SimpleDialog
        // shows, before it is dismissed.
        assertTrue(standIns.terminals[0].activated)
        assertEquals("Abcd12345", standIns.terminals[0].password)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.right_button).performClick()
        assertTrue(app.waitFor { app.current() is RegisterTerminalFragment })
    }

    @Test
    fun registerTerminal() {
        openScanner()
        typeSerial("00001")
        assertTrue(app.waitFor { app.current() is RegisterTerminalFragment })
        app.type("Terminal name", "Hall")
        // Must equal standIns.settings.terminalPassword for registration to be accepted.
        app.type("Password", standIns.settings.terminalPassword)
        app.all(Button::class.java).single { it.text == "Register" }.performClick()
        // Success is read from standIns.store by serial and typed name, not from the screen.
        assertTrue(app.waitFor { standIns.store.terminals.values.any { it.terminal.serialNo == "DS-D60C00001" && it.terminal.terminalName == "Hall" } })
        // back on the terminal tab, which lists the new terminal
        assertTrue(app.texts().toString(), app.waitFor { app.current() is MainFragment && "Hall" in app.texts() })
    }

    /** Logs in with terminals Hall and Lobby and a program, and opens the terminal picker from the program's release screen. */
    private fun openPicker(): Map<String, Int> {
        // Uses the default StandInSettings, unlike openScanner.
        standIns = StandIns.start(route = true)
        // Both terminals go straight into the store with the same address and port; the name-to-id
        // map lets tests compare released ids.
        val ids = listOf("Hall", "Lobby").associateWith { standIns.store.addTerminal(it, "SN-$it", "10.0.0.5", 8000, null, null).terminal.id }
        standIns.platform.addProgram(Program(0, "Welcome", "", ShareProperty.PUBLIC, ApproveState.APPROVED, null, orgNo = 1, modeTime = null,
            resolution = ProgramResolution(Resolution.R_1920_1080, 1920, 1080)))
        app = Start()
        app.logIn(standIns.settings.userName, standIns.settings.password)
        assertTrue(app.waitFor { "Welcome" in app.texts() })
        // The card's left icon, reached through its data binding, opens ReleaseFragment.
        DataBindingUtil.findBinding<ProgramListItemBinding>(app.labelled<TextView>("Welcome")!!)!!.iconLeft.performClick()
        assertTrue(app.waitFor { app.current() is ReleaseFragment })
        (app.labelled<TextView>("Selected terminals")!!.parent as View).performClick()
        assertTrue(app.waitFor { app.current() is TerminalSelectFragment && "Lobby" in app.texts() })
        return ids
    }

    /** Back on the release screen from the picker, releases the program: the terminals it went to. */
    private fun released(): List<Int> {
        assertTrue(app.waitFor { app.current() is ReleaseFragment })
        app.click("Release")
        assertTrue(app.waitFor { standIns.store.plans.isNotEmpty() })
        // single() requires exactly one stored plan; a null terminalNoList becomes an empty list.
        return standIns.store.plans.values.single().plan.terminalNoList.orEmpty()
    }

    @Test
    fun pickTerminalsBySearch() {
        val ids = openPicker()
        app.click("Search terminal")
        assertTrue(app.waitFor { app.current() is TerminalSelectSearchFragment })
        app.type("Search", "Lob")
        // The search is submitted through the IME search action on the field that now reads Lob.
        app.labelled<EditText>("Lob")!!.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(app.waitFor { "Lobby" in app.texts() })
        // Exactly one checkbox must remain, so the search has to have filtered Hall out.
        app.all(CenterCheckBox::class.java).single().performClick()
        app.click("OK")
        // List equality means only Lobby's id was released.
        assertEquals(listOf(ids["Lobby"]), released())
    }

    @Test
    fun nothingSelected() {
        val ids = openPicker()
        assertTrue(app.waitFor { app.texts().contains("No terminal selected") })
        // With nothing picked the OK button must be disabled.
        assertTrue(!app.all(Button::class.java).single { it.text == "OK" }.isEnabled)
        app.click("Select all")
        assertTrue(app.waitFor { "2 selected" in app.texts() })
        app.click("OK")
        // Compared as sets, so the order of terminalNoList does not matter.
        assertEquals(ids.values.toSet(), released().toSet())
    }
}
