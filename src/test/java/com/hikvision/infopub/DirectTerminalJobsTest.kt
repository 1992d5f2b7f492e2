package com.hikvision.infopub

import android.widget.TextView
import app.terminal.directconnect.DirectConnectTerminalFragment
import java.io.File
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Operating the terminal the app is connected to directly. */
@RunWith(RobolectricTestRunner::class)
class DirectTerminalJobsTest {
    private val direct = DirectJobsTest()

    @After
    fun stop() = direct.stop()

    private fun confirm() {
        assertTrue(direct.app.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
        direct.app.labelled<TextView>("OK", dialogRoot())!!.performClick()
    }

    @Test
    fun operateTheTerminal() {
        val app = direct.loggedIn()
        val terminal = direct.standIns.terminals[0]
        app.click("Terminals")
        // the page has read the terminal's state and settings
        assertTrue(app.waitFor { app.labelled<TextView>("DS-D60C00001") != null && app.labelled<TextView>("1920*1080") != null })
        terminal.playing = false
        app.click("Start play")
        confirm()
        assertTrue(app.waitFor { terminal.playing })
        app.click("Power off")
        confirm()
        assertTrue(app.waitFor { !terminal.powerOn })
        // its play service log, saved in the app's log folder, holds what the terminal was asked to play
        app.click("Export log")
        app.pickInPopup("Play service")
        assertTrue(app.waitFor { ShadowToast.getTextOfLatestToast() == "Log saved in the log folder of the app." })
        val log = File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "log/playService.log").readText()
        assertTrue(log, "PUT /ISAPI/Publish/TerminalMgr/terminals/control" in log && "sessionLogin" !in log)
    }

    @Test
    fun playStatusUnknownShowsItsMessage() {
        val app = direct.loggedIn()
        // a terminal that does not tell what it plays: the page does not guess which way to switch
        direct.standIns.terminals[0].playInfoKnown = false
        app.click("Terminals")
        assertTrue(app.waitFor { app.labelled<TextView>("DS-D60C00001") != null && app.labelled<TextView>("1920*1080") != null })
        app.click("Start play")
        assertTrue(app.waitFor { ShadowToast.getTextOfLatestToast() == "Failed to get the schedule play status." })
    }
}
