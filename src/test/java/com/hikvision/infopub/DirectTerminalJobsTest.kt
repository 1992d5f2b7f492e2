package com.hikvision.infopub

import android.widget.TextView
import app.terminal.directconnect.DirectConnectTerminalFragment
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Jobs H6-H9: operating the terminal the app is connected to directly. */
@RunWith(RobolectricTestRunner::class)
class DirectTerminalJobsTest {
    private val direct = DirectJobsTest()

    @After
    fun stop() = direct.stop()

    private fun confirm() {
        assertTrue(direct.app.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
        direct.app.labelled<TextView>("OK", ShadowDialog.getLatestDialog().window!!.decorView)!!.performClick()
    }

    @Test
    fun h7OperateTheTerminal() {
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
    }

    @Test
    fun h7PlayStatusUnknownShowsItsMessage() {
        val app = direct.loggedIn()
        // a terminal that does not tell what it plays: the page does not guess which way to switch
        direct.standIns.terminals[0].playInfoKnown = false
        app.click("Terminals")
        assertTrue(app.waitFor { app.labelled<TextView>("DS-D60C00001") != null && app.labelled<TextView>("1920*1080") != null })
        app.click("Start play")
        assertTrue(app.waitFor { ShadowToast.getTextOfLatestToast() == "Failed to get the schedule play status." })
    }
}
