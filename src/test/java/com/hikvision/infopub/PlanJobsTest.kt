/*
 * Each test puts terminals and plans into the standIns store, builds a Start app against it, and
 * drives the plan and message screens by their labels. Each test then checks what is shown and
 * what the store recorded. plansTab runs its prepare lambda after the base plans exist and before
 * the app starts, so the app's first load already sees those changes. tap, menu and findCheck
 * climb from a label to the view that takes the click. The message tests reach the post message
 * screen from the program tab's add icon.
 */
package com.hikvision.infopub

import android.graphics.Canvas
import android.graphics.Paint
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.AbsListView
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ListView
import android.widget.TextView
import app.plan.release.PlanListFragment
import app.program.release.ProgramListFragment
import com.hikvision.focsign.mobile.R
import com.hikvision.infopub.ui.plan.ReleasePlanMultiFragment
import com.hikvision.infopub.ui.postmessage.PostMessageFragment
import com.hikvision.infopub.ui.terminal.select.TerminalSelectFragment
import com.hikvision.ralrato.obj.ReleaseInfoType
import com.hikvision.ralrato.obj.ReleaseState
import com.hikvision.ralrato.obj.TaskReleaseState
import com.hikvision.ralrato.ui.MainFragment
import com.hikvision.ralrato.ui.plan.EditReleasePlanFragment
import com.hikvision.ralrato.ui.plan.PlanDetailFragment
import com.warkiz.widget.IndicatorSeekBar
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import widget.dialog.SimpleDialog
import standin.PlanRecord
import standin.StandIns
import java.time.Duration

/** Release plans and insert messages, from the app's start, against the stand-ins. */
@RunWith(RobolectricTestRunner::class)
class PlanJobsTest {
    /**
     * JUnit builds a new instance for each test, so every test starts its own standIns and store,
     * and stop() ends them after the test.
     */
    private val standIns = StandIns.start(route = true)

    @After
    fun stop() = standIns.stop()

    /** Two plans on one terminal, the evening one failed; the app logged in and on the plan tab. */
    private fun plansTab(prepare: () -> Unit = {}): Start {
        // Only this terminal is tied to standIns.terminals[0]; the terminals added later pass null
        // there. The returned id is what plan terminal lists and terminalStates use.
        val terminal = standIns.store.addTerminal("Lobby", "SN1", "192.168.43.1", 8000, null, standIns.terminals[0]).terminal.id
        // morning() finds this plan by planId 1, so it relies on this being the first plan the
        // store numbers.
        standIns.store.addPlan(0, listOf(terminal), null, "Morning plan", ReleaseInfoType.SCHEDULE_RELEASE)
        val evening = standIns.store.addPlan(0, listOf(terminal), null, "Evening plan", ReleaseInfoType.SCHEDULE_RELEASE)
        // Only the evening plan is marked FAILED for Lobby; the Status filter and the detail
        // counts below depend on this.
        standIns.store.plans.getValue(evening).terminalStates[terminal] = TaskReleaseState.FAILED
        prepare()
        val app = Start().openTab("Plans")
        assertTrue(app.waitFor { app.texts().containsAll(listOf("Morning plan", "Evening plan")) })
        return app
    }

    private fun morning() = standIns.store.plans.values.first { it.plan.planId == 1 }

    /** Clicks the row, list item or other clickable view that holds the text [label]. */
    private fun tap(app: Start, label: String) {
        // The loop climbs to the first ancestor that has a click listener or sits directly in an
        // AbsListView. List rows take item clicks through the list rather than their own listener,
        // so they need performItemClick with their position.
        var view: View = app.labelled<TextView>(label)!!
        while (!view.hasOnClickListeners() && view.parent !is AbsListView) view = view.parent as View
        val list = view.parent as? AbsListView
        if (list != null) list.performItemClick(view, list.getPositionForView(view), 0) else view.performClick()
        app.waitFor { true }
    }

    @Test
    fun thePlanTabListsPlansAndFiltersThemByState() {
        val app = plansTab()
        tap(app, "Status")
        app.waitFor { app.labelled<TextView>("Failed") != null }
        tap(app, "Failed")
        assertTrue(app.waitFor { !app.texts().contains("Morning plan") })
        assertTrue(app.waitFor { app.texts().contains("Evening plan") })
    }

    @Test
    fun thePlanTabFiltersPlansByReleaseDate() {
        // the filter is to the minute: the evening plan went out a day ago, the morning one two years ago
        val app = plansTab {
            // The span chosen below starts a year ago, so the morning plan (730 days back) falls
            // outside it and the evening plan (1 day back) falls inside.
            standIns.store.plans.values.forEach { it.plan = it.plan.copy(releaseTime = DateTime.now().minusDays(if (it == morning()) 730 else 1)) }
        }
        tap(app, "Time")
        // The time panel is the view of the single PlanListFragment child. OK is looked up inside
        // that view so that the panel's own button is pressed.
        val panel = app.current()!!.childFragmentManager.fragments.filterIsInstance<PlanListFragment>().single().requireView()
        app.spanFromAYearAgo(panel)
        app.labelled<TextView>("OK", panel)!!.performClick()
        assertTrue(app.waitFor { !app.texts().contains("Morning plan") })
        assertTrue(app.waitFor { app.texts().contains("Evening plan") })
    }

    @Test
    fun aPlanOpensWithItsTerminalsByState() {
        lateinit var evening: PlanRecord
        // the evening plan: Lobby failed, Hall released, Gate cancelled
        val app = plansTab {
            evening = standIns.store.plans.values.first { it.plan.releaseName == "Evening plan" }
            // With these two terminals the evening plan has Lobby FAILED, Hall SUCCESS and Gate
            // CANCEL. That gives the counts Releasing 0, Released 1, Failed 1 and Canceled 1
            // checked below.
            evening.terminalStates[standIns.store.addTerminal("Hall", "SN2", "10.0.0.2", 8000, null, null).terminal.id] = TaskReleaseState.SUCCESS
            evening.terminalStates[standIns.store.addTerminal("Gate", "SN3", "10.0.0.3", 8000, null, null).terminal.id] = TaskReleaseState.CANCEL
        }
        tap(app, "Evening plan")
        assertTrue(app.waitFor { app.current() is PlanDetailFragment })
        assertTrue(app.waitFor { app.texts().contains("Task type: Schedule release") })
        assertTrue(app.waitFor { app.texts().containsAll(listOf("Releasing (0)", "Released (1)", "Failed (1)", "Canceled (1)")) })
        // each tab lists its own terminals, also when it is opened again
        for ((tab, terminal) in listOf("Failed (1)" to "Lobby", "Released (1)" to "Hall", "Failed (1)" to "Lobby", "Canceled (1)" to "Gate")) {
            tap(app, tab)
            // Only the three terminal names are kept, and they must equal exactly one name. A row
            // left over from the previous tab fails the check, which is why Failed is opened
            // twice.
            assertTrue(tab, app.waitFor { app.texts().filter { it in listOf("Lobby", "Hall", "Gate") } == listOf(terminal) })
        }
        // the foot of the Failed tab releases the failed terminals again, not the cancelled one
        val again = { ArrayList<View>().apply { app.root().findViewsWithText(this, "Release again", View.FIND_VIEWS_WITH_TEXT) }.filterIsInstance<Button>() }
        // The loop ends on the Canceled tab, so no Release again button is present there.
        assertTrue(again().isEmpty())
        tap(app, "Failed (1)")
        assertTrue(app.waitFor { again().size == 1 })
        again().single().performClick()
        // Once the failed terminals are released again, only CANCEL is left besides SUCCESS. Lobby
        // has moved to SUCCESS and Gate keeps its cancelled state.
        assertTrue(app.waitFor { TaskReleaseState.FAILED !in evening.terminalStates.values })
        assertEquals(listOf(TaskReleaseState.CANCEL), evening.terminalStates.values.filter { it != TaskReleaseState.SUCCESS })
    }

    @Test
    fun aReleasingTerminalIsCancelledFromThePlan() {
        val app = plansTab()
        val morning = standIns.store.plans.values.first { it.plan.releaseName == "Morning plan" }
        // Lobby is morning's only terminal. It is set to RELEASING after the list has loaded but
        // before the detail opens, so the detail reads the new state.
        morning.terminalStates.replaceAll { _, _ -> TaskReleaseState.RELEASING }
        tap(app, "Morning plan")
        assertTrue(app.waitFor { app.texts().contains("Lobby") })
        // the progress polled while it releases
        assertTrue(app.waitFor { app.texts().contains("Releasing 50%") })
        tap(app, "Cancel")
        assertTrue(app.waitFor { TaskReleaseState.CANCEL in morning.terminalStates.values })
    }

    /** Opens the menu of the plan row [name] and picks [label] in it. */
    private fun menu(app: Start, name: String, label: String) {
        var row: View = app.labelled<TextView>(name)!!
        // The loop climbs from the name until an ancestor contains moreClick, which is the row's
        // own menu button.
        while (row.findViewById<View>(R.id.moreClick) == null) row = row.parent as View
        row.findViewById<View>(R.id.moreClick).performClick()
        val list = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<ListView>(R.id.list)
        // Each item view is built fresh (null convertView) only to read its text. first throws if
        // no item carries label.
        val position = (0 until list.adapter.count).first { list.adapter.getView(it, null, list).findViewById<TextView>(R.id.text)?.text == label }
        list.performItemClick(null, position, list.adapter.getItemId(position))
        // Idling the main looper runs what the item click posted before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aPlanNotYetReleasedIsRenamedAndPublished() {
        var hall = 0
        var lobby = 0
        val app = plansTab {
            lobby = morning().plan.terminalNoList!!.single()
            // An unreleased plan whose release time is an hour in the past can be edited, but
            // saving it is refused until a later time is picked.
            morning().plan = morning().plan.copy(releaseState = ReleaseState.NOT_RELEASE, releaseTime = DateTime.now().minusHours(1))
            // Hall is added to the store only, not to the plan, so the terminal picker must offer
            // it.
            hall = standIns.store.addTerminal("Hall", "SN2", "10.0.0.2", 8000, null, null).terminal.id
        }
        menu(app, "Morning plan", "Edit")
        assertTrue(app.waitFor { app.current() is EditReleasePlanFragment && app.labelled<TextView>("Morning plan") != null })
        app.type("Morning plan", "Noon plan")
        app.click("Save")
        assertEquals("The release time cannot be earlier than now.", ShadowToast.getTextOfLatestToast())
        // The texts of the row holding the Release time label, read again after picking to prove
        // the time changed and that it survived the terminal picker.
        val releaseRow = { app.texts(app.labelled<TextView>("Release time")!!.parent as View) }
        val before = releaseRow()
        tap(app, "Release time")
        app.pickLater()
        val picked = releaseRow()
        assertNotEquals(before, picked)
        // both terminals from the picker; back in the editor, the name and the time typed stay
        tap(app, "Selected terminals")
        assertTrue(app.waitFor { app.current() is TerminalSelectFragment && "Hall" in app.texts() })
        app.click("Select all")
        app.click("OK")
        assertTrue(app.waitFor { app.current() is EditReleasePlanFragment && app.labelled<TextView>("Noon plan") != null })
        assertEquals(picked, releaseRow())
        app.click("Save")
        assertTrue(app.waitFor { morning().plan.releaseName == "Noon plan" })
        assertTrue(morning().plan.releaseTime!!.isAfterNow)
        // Select all puts both terminals on the plan, Lobby and Hall, compared as a set so their
        // order doesn't matter.
        assertEquals(setOf(lobby, hall), morning().plan.terminalNoList!!.toSet())
        // the stand-in stores the plan before the app has its answer
        assertTrue(app.waitFor { ShadowToast.getTextOfLatestToast() == "Saved." })
        // the added terminal waits for the later release time: the plan's detail has Lobby alone released
        tap(app, "Morning plan")
        // Only Lobby counts as released, because Hall waits for the later release time.
        assertTrue(app.waitFor { app.current() is PlanDetailFragment && "Released (1)" in app.texts() })
    }

    @Test
    fun plansAreDeletedTogether() {
        val app = plansTab()
        app.click("Batch")
        assertTrue(app.waitFor { app.current() is ReleasePlanMultiFragment && app.labelled<TextView>("Evening plan") != null })
        for (name in listOf("Morning plan", "Evening plan")) {
            var row: View = app.labelled<TextView>(name)!!
            // Rows are climbed until one holds a menu button or a check box; findCheck then finds
            // the box to tick.
            while (row.findViewById<View>(R.id.moreClick) == null && findCheck(row) == null) row = row.parent as View
            findCheck(row)!!.performClick()
        }
        app.click("Delete")
        assertTrue(app.waitFor { ShadowDialog.getLatestDialog() is SimpleDialog })
        // right_button is the confirming button of the SimpleDialog; the store must then be empty.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.right_button).performClick()
        assertTrue(app.waitFor { standIns.store.plans.isEmpty() })
        assertTrue(app.waitFor { app.current() !is ReleasePlanMultiFragment })
    }

    /**
     * Depth-first in child order, it returns the first CompoundButton found, and null for any
     * other leaf view.
     */
    private fun findCheck(view: View): CompoundButton? = when (view) {
        is CompoundButton -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findCheck(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun aTextMessageIsPostedToTheChosenTerminals() {
        val terminal = standIns.store.addTerminal("Lobby", "SN1", "192.168.43.1", 8000, null, standIns.terminals[0]).terminal.id
        val app = openMessageScreen()
        app.pickAllTerminals()
        app.click("Send")
        // With terminals picked but no content, Send is refused with a toast before anything
        // reaches the store.
        assertEquals("The content cannot be empty.", ShadowToast.getTextOfLatestToast())
        app.type("Enter the message", "Fire drill at noon")
        app.type("Message name", "Drill")
        // the font size (12..72 by the platform's capabilities) and the opacity (0..100) bars
        val bars = PostMessageFragment.bindingOf(app.current() as PostMessageFragment)
        // On the font bar 0.6 gives 12 + 0.6 × (72 − 12) = 48, the fontSize checked below.
        slide(app, bars.speedSeekBar, 0.6f)
        // On the opacity bar 0.64 gives 64, which the app sends as backgroundTransparency 255 − 64
        // = 191.
        slide(app, bars.brightnessSeekBar, 0.64f)
        app.current()!!.requireView().findViewById<View>(R.id.endTime).performClick()
        app.pickLater()
        app.click("Send")
        assertTrue(app.waitFor { standIns.store.insertCharacterConfig != null })
        val sent = standIns.store.insertCharacterConfig!!
        assertEquals("Fire drill at noon", sent.insertCharacter!!.insertMessageList!!.first().content)
        assertEquals(listOf(terminal), sent.operateParam!!.terminalNoList)
        val effect = sent.insertCharacter!!.charactersEffect!!
        assertEquals(48, effect.fontSize)
        assertEquals(255 - 64, effect.backgroundTransparency)
    }

    @Test
    fun leavingTheMessageScreenWhileItsSentNoticeShowsStaysOnTheMainScreen() {
        standIns.store.addTerminal("Lobby", "SN1", "192.168.43.1", 8000, null, standIns.terminals[0])
        val app = openMessageScreen()
        app.pickAllTerminals()
        app.type("Enter the message", "Fire drill at noon")
        app.type("Message name", "Drill")
        app.current()!!.requireView().findViewById<View>(R.id.endTime).performClick()
        app.pickLater()
        app.click("Send")
        // Gives the decor view of the latest dialog only while it is showing, so null means the
        // notice has closed.
        val notice = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView }
        assertTrue(app.waitFor { notice()?.let { "Text message sent." in app.texts(it) } == true })
        // Back closes the notice, Back again leaves the screen, both before the notice's time is up
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) ShadowDialog.getLatestDialog().dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
        assertTrue(app.waitFor { notice() == null })
        app.activity.onBackPressedDispatcher.onBackPressed()
        // Runs the main looper tasks due within the next two seconds of Robolectric's clock, which
        // is still before the notice's own time is up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(app.waitFor { app.current() is MainFragment })
    }

    @Test
    fun theMessageTimeSheetShowsTodayOnItsDayWheel() {
        val app = openMessageScreen()
        app.current()!!.requireView().findViewById<View>(R.id.startTime).performClick()
        assertTrue(app.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
        val day = dialogRoot().findViewById<View>(R.id.day)
        // the texts the wheel draws: the picked day in the middle, the days around it
        val drawn = ArrayList<String>()
        // A Canvas with no bitmap that records each String passed to drawText. Other draw calls
        // keep their default behaviour.
        val canvas = object : Canvas() {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) { drawn += text }
        }
        // The wheel is redrawn on each waitFor round, clearing first, until one drawing holds
        // Today. drawn is then the wheel's latest texts.
        val today = app.waitFor { drawn.clear(); day.draw(canvas); "Today" in drawn }
        // The drawn texts are the failure message, so a failing run shows what the wheel drew.
        assertTrue(drawn.toString(), today && drawn.none { "DateConfig" in it })
    }

    /** Logs in and opens the message screen from the program tab's add icon. */
    private fun openMessageScreen(): Start {
        val app = Start()
        app.logIn("admin", "Admin12345")
        // The program list is the first ProgramListFragment child of the main screen; its add icon
        // shows only once it is ready.
        val programs = app.current()!!.childFragmentManager.fragments.filterIsInstance<ProgramListFragment>().first()
        assertTrue(app.waitFor { programs.binding.addIcon.visibility == View.VISIBLE })
        programs.binding.addIcon.performClick()
        assertTrue(app.waitFor { app.current() is PostMessageFragment && app.labelled<TextView>("Send") != null })
        return app
    }

    /** Sets the seek bar [bar] to [fraction] of its track with a finger. */
    private fun slide(app: Start, bar: IndicatorSeekBar, fraction: Float) {
        val track = bar.getChildAt(0)
        // The x value is paddingLeft plus fraction of the inner track width. For example, width
        // 500 with paddings 10 and 10 and fraction 0.6 gives 10 + 0.6 × 480 = 298, at half the
        // track's height.
        app.tapAt(track, track.paddingLeft + fraction * (track.width - track.paddingLeft - track.paddingRight), track.height / 2f)
    }
}
