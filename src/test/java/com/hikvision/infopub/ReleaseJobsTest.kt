package com.hikvision.infopub

import android.view.View
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.ui.binding.ProgramListItemBinding
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.ApproveState
import com.hikvision.ralrato.obj.PlayMode
import com.hikvision.ralrato.obj.Resolution
import com.hikvision.ralrato.obj.ScheduleType
import com.hikvision.ralrato.obj.ShareProperty
import com.hikvision.ralrato.obj.dto.program.Program
import com.hikvision.ralrato.obj.dto.program.ProgramResolution
import com.hikvision.ralrato.ui.program.ReleaseFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import standin.StandIns

/** Releasing a program to terminals, from the app's start, against the platform stand-in. */
@RunWith(RobolectricTestRunner::class)
class ReleaseJobsTest {
    private val standIns = StandIns.start(route = true)

    @After
    fun stop() = standIns.stop()

    /**
     * The id of the approved Lobby, which insertPlaysTheProgramUntilTheEndTime compares with the
     * released programNo.
     */
    private val programId = standIns.platform.addProgram(
        Program(0, "Lobby", "", ShareProperty.PUBLIC, ApproveState.APPROVED, null, orgNo = 1, modeTime = null,
            resolution = ProgramResolution(Resolution.R_1920_1080, 1920, 1080))
    )
    private val terminal = standIns.store.addTerminal("Hall", "SN1", "192.168.43.1", 8000, null, standIns.terminals[0]).terminal.id

    /** Logs in and opens the release of the program from its card; [pick]: its terminal is chosen in the terminal picker. */
    private fun releaseScreen(pick: Boolean): Start {
        val app = Start().also { it.logIn("admin", "Admin12345") }
        assertTrue(app.waitFor { "Lobby" in app.texts() })
        // iconLeft of Lobby's card opens its release screen.
        DataBindingUtil.findBinding<ProgramListItemBinding>(app.labelled<TextView>("Lobby")!!)!!.iconLeft.performClick()
        // Waits for the Release button as well, so the screen's content is ready.
        assertTrue(app.waitFor { app.current() is ReleaseFragment && app.labelled<Button>("Release") != null })
        if (pick) app.pickAllTerminals()
        return app
    }

    /** Clicks the row whose label is [label]. */
    private fun row(app: Start, label: String) = (app.labelled<TextView>(label)!!.parent as View).performClick()

    @Test
    fun quickReleaseLoopsTheProgramOnTheChosenTerminals() {
        val app = releaseScreen(pick = true)
        app.click("Release")
        // A plan must list exactly the chosen terminal.
        assertTrue(app.waitFor { standIns.store.plans.values.any { it.plan.terminalNoList == listOf(terminal) } })
        // single fails the test unless exactly one schedule was stored.
        val schedule = standIns.store.schedules.values.single()
        assertEquals(ScheduleType.LOOP, schedule.scheduleType)
        // The confirmation is read from the latest dialog's own window, not from the activity.
        assertTrue(app.waitFor { ShadowDialog.getLatestDialog()?.window?.let { "Program released." in app.texts(it.decorView) } == true })
    }

    @Test
    fun insertPlaysTheProgramUntilTheEndTime() {
        val app = releaseScreen(pick = true)
        row(app, "Play type")
        // Item 1 of the play type list is the one shown afterwards as "Insert play".
        ShadowDialog.getLatestDialog().findViewById<ListView>(R.id.list).performItemClick(null, 1, 1)
        assertTrue(app.waitFor { "Insert play" in app.texts() })
        row(app, "End time")
        // Accepts the end time as shown in the dialog.
        app.labelled<TextView>("OK", dialogRoot())!!.performClick()
        app.click("Release")
        assertTrue(app.waitFor { standIns.store.inserts.isNotEmpty() })
        val insert = standIns.store.inserts.single()
        assertEquals(listOf(terminal), insert.terminalNoList)
        assertEquals(programId, insert.insertInfo!!.programInfo!!.programNo)
        // An insert released this way plays by end time.
        assertEquals(PlayMode.BY_END_TIME, insert.insertInfo!!.programInfo!!.playMode)
    }

    @Test
    fun nothingIsReleasedBeforeATerminalIsChosen() {
        val app = releaseScreen(pick = false)
        // Without a chosen terminal the Release button stays disabled.
        assertFalse(app.labelled<Button>("Release")!!.isEnabled)
    }
}
