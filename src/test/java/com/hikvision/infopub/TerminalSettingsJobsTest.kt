/*
 * Drives the connected terminal's settings page through its UI under Robolectric and checks that
 * each change reaches the first terminal in direct.standIns, then checks that deleting a saved
 * terminal empties the app's terminal table. Each test starts from terminalPage, which logs in
 * through a DirectJobsTest instance and waits for the page to load. The helpers item, slide and
 * choose then find a settings row by its label, open its dialog and act on it. The assertions poll
 * the terminal object with waitFor, and stop ends the shared set-up after every test.
 */
package com.hikvision.infopub

import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.dto.terminal.VolumePlan
import com.hikvision.ralrato.ui.terminal.directconnect.LocalMultiOperateFragment
import com.hikvision.ralrato.ui.terminal.directconnect.LocalTerminalListFragment
import com.hikvision.ralrato.widget.TwoTextItemView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import standin.TerminalStandIn

/** The connected terminal's settings, and removing saved terminals. */
@RunWith(RobolectricTestRunner::class)
class TerminalSettingsJobsTest {
    /**
     * JUnit builds a new test instance for each test, so every test gets its own DirectJobsTest,
     * which stop ends.
     */
    private val direct = DirectJobsTest()

    @After
    fun stop() = direct.stop()

    /**
     * This is a getter and not a stored value, so each use reads terminals[0] afresh when the
     * assertions compare its fields.
     */
    private val terminal: TerminalStandIn get() = direct.standIns.terminals[0]

    /** Logs in to the terminal and opens its page, once it has read the terminal's settings. */
    private fun terminalPage(): Start {
        val app = direct.loggedIn()
        app.click("Terminals")
        // Both labels must show, so the terminal's values are on screen and not only the row
        // titles before any row is clicked.
        assertTrue(app.waitFor { app.labelled<TextView>("DS-D60C00001") != null && app.labelled<TextView>("1920*1080") != null })
        return app
    }

    /** Clicks the settings row labelled [label] and waits for its dialog. */
    private fun item(app: Start, label: String) {
        assertTrue(app.waitFor { app.labelled<TextView>(label) != null })
        var view: View = app.labelled<TextView>(label)!!
        // The label sits somewhere inside the row, so walking up the parents to the
        // TwoTextItemView makes the click land on the row itself.
        while (view !is TwoTextItemView) view = view.parent as View
        view.performClick()
        assertTrue(app.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
    }

    /** Sets the slider of the settings row [label] to [value] and confirms. */
    private fun slide(app: Start, label: String, value: Int) {
        item(app, label)
        // The slider value is set in code, and the OK click below sends it; the search for OK is
        // limited to dialogRoot so that text on the page cannot match.
        dialogRoot().findViewById<SeekBar>(R.id.seekBar).progress = value
        app.labelled<TextView>("OK", dialogRoot())!!.performClick()
    }

    /** Picks [label] in the choice list of the settings row [row]. */
    private fun choose(app: Start, row: String, label: String) {
        item(app, row)
        app.pickInPopup(label)
    }

    /** The text fields under [view]. */
    private fun edits(view: View): List<EditText> = when (view) {
        is EditText -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { edits(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The tick box of a row. */
    private fun checkBox(view: View): CompoundButton? = when (view) {
        is CompoundButton -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { checkBox(view.getChildAt(it)) }
        else -> null
    }

    /**
     * This is for the reset and delete flows, whose confirmation dialog must be showing before its
     * OK is clicked.
     */
    private fun confirm(app: Start) {
        assertTrue(app.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
        app.labelled<TextView>("OK", dialogRoot())!!.performClick()
    }

    @Test
    fun brightnessAndVolume() {
        val app = terminalPage()
        slide(app, "Brightness", 30)
        assertTrue(app.waitFor { terminal.screenConfig.brightness == 30 })
        slide(app, "Volume", 35)
        // speakerCfg may be null until the volume is sent, and the safe call keeps each poll from
        // throwing.
        assertTrue(app.waitFor { terminal.sound.speakerCfg?.volume == 35 })
    }

    @Test
    fun orientation() {
        val app = terminalPage()
        choose(app, "Screen orientation", "90°")
        // The choice label "90°" must reach the terminal as the plain string "90".
        assertTrue(app.waitFor { terminal.direction.direction == "90" })
    }

    @Test
    fun resolution() {
        val app = terminalPage()
        item(app, "Resolution")
        // edits walks the dialog depth first, so fields[0] and fields[1] are the first two text
        // fields in layout order; the assertion below reads them as width and height.
        val fields = edits(dialogRoot())
        fields[0].setText("1280")
        fields[1].setText("720")
        app.labelled<TextView>("OK", dialogRoot())!!.performClick()
        assertTrue(app.waitFor { terminal.resolution.imageWidth == 1280 && terminal.resolution.imageHeight == 720 })
    }

    @Test
    fun timeZone() {
        val app = terminalPage()
        choose(app, "Time zone", "(GMT-05:00) Eastern Time (US and Canada)")
        // The picked label with offset -05:00 must arrive as CST+5:00:00, with the sign of the
        // offset reversed.
        assertTrue(app.waitFor { terminal.timeZone == "CST+5:00:00" })
    }

    @Test
    fun factoryReset() {
        val app = terminalPage()
        // A plan is placed at key 1 first, so the empty check after the reset shows that something
        // was cleared.
        terminal.volumePlans[1] = VolumePlan()
        app.click("Reset")
        confirm(app)
        assertTrue(app.waitFor { terminal.volumePlans.isEmpty() })
    }

    /** The saved terminals in the app's own database (Room). */
    private fun savedTerminals(): Int {
        // The database is opened read-only and closed by use on every count, so each poll in
        // removeSavedTerminals opens the file again and sees the app's latest writes.
        val path = RuntimeEnvironment.getApplication().getDatabasePath("info_pub.db").path
        return SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT COUNT(*) FROM terminal", null).use { it.moveToFirst(); it.getInt(0) }
        }
    }

    @Test
    fun removeSavedTerminals() {
        val app = terminalPage()
        // Logging in leaves exactly one saved terminal, and the delete below must remove that row.
        assertEquals(1, savedTerminals())
        // the page's title opens the known terminals
        app.click("Terminal")
        assertTrue(app.waitFor { app.current() is LocalTerminalListFragment })
        app.root().findViewById<View>(R.id.multiOperate).performClick()
        assertTrue(app.waitFor { app.current() is LocalMultiOperateFragment })
        // This is a lambda, so each call looks up the list in whichever fragment is current at
        // that moment.
        val list = { app.current()!!.requireView().findViewById<RecyclerView>(R.id.list) }
        assertTrue(app.waitFor { list().childCount > 0 })
        // checkBox searches depth first and returns the first CompoundButton, which is the tick
        // box of the first row.
        checkBox(list().getChildAt(0))!!.performClick()
        app.click("Delete")
        confirm(app)
        assertTrue(app.waitFor { savedTerminals() == 0 })
    }
}
