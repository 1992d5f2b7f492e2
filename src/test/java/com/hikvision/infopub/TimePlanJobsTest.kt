package com.hikvision.infopub

import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.contrarywind.view.WheelView
import com.hikvision.focsign.mobile.R
import com.hikvision.infopub.ui.terminal.directconnect.timeplan.TimePlanContentFragment
import com.hikvision.ralrato.obj.dto.directconnect.TimePlanType
import com.hikvision.ralrato.obj.dto.terminal.DayOfWeek
import com.hikvision.ralrato.obj.dto.terminal.SwitchType
import com.hikvision.ralrato.obj.dto.terminal.VolumeDay
import com.hikvision.ralrato.obj.dto.terminal.VolumePlan
import com.hikvision.ralrato.obj.dto.terminal.VolumeWeeklyPlan
import com.hikvision.ralrato.ui.terminal.directconnect.timeplan.AddSwitchTimeFragment
import com.hikvision.ralrato.widget.TwoTextItemView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.TerminalStandIn

/** The on/off and volume time plans of the connected terminal. */
@RunWith(RobolectricTestRunner::class)
class TimePlanJobsTest {
    private val direct = DirectJobsTest()

    @After
    fun stop() = direct.stop()

    /** Clicks the settings row labelled [label]. */
    private fun item(label: String, app: Start = direct.app) {
        assertTrue(app.waitFor { app.labelled<TextView>(label) != null })
        var view: View = app.labelled<TextView>(label)!!
        while (view !is TwoTextItemView) view = view.parent as View
        view.performClick()
    }

    /** Turns on the plan [switch] of the connected terminal's page and opens its time plan [label]. */
    private fun openPlan(switch: String?, label: String, prepare: (TerminalStandIn) -> Unit = {}): Start {
        val app = direct.loggedIn()
        prepare(direct.standIns.terminals[0])
        app.click("Terminals")
        assertTrue(app.waitFor { app.labelled<TextView>("DS-D60C00001") != null && app.labelled<TextView>("1920*1080") != null })
        if (switch != null) app.click(switch)
        item(label)
        assertTrue(app.waitFor { app.current() is TimePlanContentFragment })
        return app
    }

    /** Adds a span from [start] to [end] o'clock on the shown day, with [volume] when given. */
    private fun addSpan(app: Start, start: Int, end: Int, volume: Int? = null) {
        app.waitFor { app.root().findViewById<View>(R.id.fab_add)?.isShown == true }
        app.root().findViewById<View>(R.id.fab_add).performClick()
        assertTrue(app.waitFor { app.current() is AddSwitchTimeFragment })
        pickHour("Start time", start)
        pickHour("End time", end)
        if (volume != null) {
            item("Volume")
            assertTrue(app.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
            dialogRoot().findViewById<android.widget.SeekBar>(R.id.seekBar).progress = volume
            app.labelled<TextView>("OK", dialogRoot())!!.performClick()
        }
        app.click("OK")
    }

    /** Turns the hour wheel of the time row [label] to [hour] and confirms. */
    private fun pickHour(label: String, hour: Int) {
        val app = direct.app
        item(label)
        assertTrue(app.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
        dialogRoot().findViewById<WheelView>(R.id.hour).currentItem = hour
        dialogRoot().findViewById<WheelView>(R.id.min).currentItem = 0
        app.labelled<TextView>("OK", dialogRoot())!!.performClick()
        app.waitFor { ShadowDialog.getLatestDialog()?.isShowing != true }
    }

    /** Picks the weekly plan type and answers the dialog that asks to confirm the change with [button]. */
    private fun pickWeekly(app: Start, button: String) {
        item("Plan type")
        app.pickInPopup("Weekly")
        assertTrue(app.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true && app.labelled<TextView>(button, dialogRoot()) != null })
        app.labelled<TextView>(button, dialogRoot())!!.performClick()
    }

    @Test
    fun dailyOnOffPlanReachesTheTerminal() {
        val app = openPlan("Scheduled on/off", "On/off time plan")
        addSpan(app, 8, 18)
        assertTrue(app.waitFor { app.current() is TimePlanContentFragment })
        app.click("Save")
        val terminal = direct.standIns.terminals[0]
        // the terminal switches on at 08:00 and off at 18:00 every day
        assertTrue(app.waitFor { terminal.switchPlans[1]?.dailyPlan?.switchSpanList?.size == 2 })
        val spans = terminal.switchPlans[1]!!.dailyPlan!!.switchSpanList!!
        assertEquals(TimePlanType.DAY, terminal.switchPlans[1]!!.planType)
        assertEquals(listOf(SwitchType.SWITCH_ON, SwitchType.SWITCH_OFF), spans.map { it.switchType })
        assertEquals(listOf("080000", "180000"), spans.map { it.time!!.substringAfter('T').take(6) })
        // the page goes back to the terminal, which now shows the plan as configured
        assertTrue(app.waitFor { app.current() is com.hikvision.ralrato.ui.MainFragment && app.labelled<TextView>("On/off time plan") != null })
    }

    @Test
    fun weeklyOnOffPlanAfterSwitchingFromDaily() {
        val app = openPlan("Scheduled on/off", "On/off time plan")
        // the plan is daily: switched to weekly in the same visit
        pickWeekly(app, "OK")
        assertTrue(app.waitFor { app.labelled<TextView>("Monday") != null })
        // Monday, 07:00 to 19:00: it shows on Monday's canvas and reaches the terminal
        addSpan(app, 7, 19)
        assertTrue(app.waitFor { app.current() is TimePlanContentFragment && app.texts().any { "07:00-19:00" in it } })
        app.click("Save")
        val terminal = direct.standIns.terminals[0]
        assertTrue(app.waitFor { terminal.switchPlans[1]?.weeklyPlan?.dayList?.firstOrNull()?.switchSpanList?.isNotEmpty() == true })
        assertEquals(TimePlanType.WEEKLY, terminal.switchPlans[1]!!.planType)
    }

    @Test
    fun aSwitchToWeeklyCancelledKeepsTheDailyPlan() {
        val app = openPlan("Scheduled on/off", "On/off time plan")
        pickWeekly(app, "Cancel")
        addSpan(app, 8, 18)
        assertTrue(app.waitFor { app.current() is TimePlanContentFragment })
        app.click("Save")
        val terminal = direct.standIns.terminals[0]
        // the daily plan is saved as daily, its span there
        assertTrue(app.waitFor { app.current() is com.hikvision.ralrato.ui.MainFragment && terminal.switchPlans[1] != null })
        assertEquals(TimePlanType.DAY, terminal.switchPlans[1]!!.planType)
        assertEquals(2, terminal.switchPlans[1]!!.dailyPlan?.switchSpanList?.size)
    }

    @Test
    fun overlappingSpanShowsItsMessage() {
        val app = openPlan("Scheduled on/off", "On/off time plan")
        addSpan(app, 8, 18)
        assertTrue(app.waitFor { app.current() is TimePlanContentFragment })
        // 10:00 to 12:00 lies inside the span of 08:00 to 18:00: the editor says so and stays open
        addSpan(app, 10, 12)
        assertTrue(app.waitFor { ShadowToast.getTextOfLatestToast() == "This time is already used by another time period." })
        assertTrue(app.current() is AddSwitchTimeFragment)
    }

    @Test
    fun weeklyVolumePlanReachesTheTerminal() {
        // the terminal already follows a weekly volume plan, with no spans yet
        val days = DayOfWeek.values().mapIndexed { i, day -> VolumeDay(i + 1, day, mutableListOf()) }
        val app = openPlan(null, "Volume time plan") {
            it.volumePlans[1] = VolumePlan(TimePlanType.WEEKLY, null, VolumeWeeklyPlan(days), true)
        }
        assertTrue(app.waitFor { app.labelled<TextView>("Weekly") != null && app.labelled<TextView>("Monday") != null })
        // Monday, 09:00 to 12:00 at volume 30
        addSpan(app, 9, 12, volume = 30)
        assertTrue(app.waitFor { app.current() is TimePlanContentFragment })
        app.click("Save")
        val terminal = direct.standIns.terminals[0]
        assertTrue(app.waitFor { terminal.volumePlans[1]?.weeklyPlan?.dayList?.firstOrNull()?.switchSpanList?.size == 1 })
        val span = terminal.volumePlans[1]!!.weeklyPlan!!.dayList!![0].switchSpanList[0]
        assertEquals(30, span.volume)
        assertEquals(listOf(9, 12), listOf(span.beginTime!!.hourOfDay, span.endTime!!.hourOfDay))
        assertTrue(terminal.volumePlans[1]!!.weeklyPlan!!.dayList!!.drop(1).all { it.switchSpanList.isEmpty() })
    }

    @Test
    fun dailyPlanScreenSurvivesARotation() {
        val app = openPlan("Scheduled on/off", "On/off time plan")
        addSpan(app, 8, 18)
        assertTrue(app.waitFor { app.current() is TimePlanContentFragment && app.texts().any { "08:00" in it } })
        // the phone is turned: the activity is made again and restores the screen
        app.controller.recreate()
        val root = app.controller.get().window.decorView
        assertTrue(app.waitFor { app.texts(root).any { "08:00" in it } })
    }
}
