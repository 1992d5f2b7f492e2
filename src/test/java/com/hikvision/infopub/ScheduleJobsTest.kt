package com.hikvision.infopub

import android.os.Looper
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.ApproveState
import com.hikvision.ralrato.obj.Resolution
import com.hikvision.ralrato.obj.ScheduleType
import com.hikvision.ralrato.obj.ShareProperty
import com.hikvision.ralrato.obj.dto.program.Program
import com.hikvision.ralrato.obj.dto.program.ProgramResolution
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.infopub.ui.schedule.edit.SelectProgramFragment
import com.hikvision.ralrato.ui.schedule.edit.ScheduleEditFragment2
import com.hikvision.ralrato.ui.schedule.edit.loop.LoopPlayScheduleSettingFragment
import com.hikvision.ralrato.obj.dto.schedule.PlaySchedule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.StandIns

/** Schedule jobs, driven from the app's start against the stand-ins. */
@RunWith(RobolectricTestRunner::class)
class ScheduleJobsTest {
    private val standIns = StandIns.start(route = true)
    /**
     * Reading this before scheduleTab or Start() has set it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var app: Start

    @After
    fun stop() = standIns.stop()

    /**
     * Tests pass the name of a schedule they seeded, or null when they seed none and start from an
     * empty list.
     */
    private fun scheduleTab(name: String?) {
        app = Start().scheduleTab(name)
    }


    /** Clicks the setting item labelled [label] of the editor. */
    private fun item(label: String) {
        (app.labelled<TextView>(label)!!.parent as android.view.View).performClick()
        // Runs the work the click posted, so the popup or screen it opens is in place before the
        // next lookup.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Picks [label] in the popup menu that is shown. */
    private fun pick(label: String) {
        // The list is taken by R.id.list from the content view of the latest popup window the
        // application showed.
        val list = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<ListView>(R.id.list)
        // Each row is built fresh from the adapter so its text can be read even when the popup
        // list has not laid it out; first throws if no row shows label.
        val position = (0 until list.adapter.count).first { list.adapter.getView(it, null, list).findViewById<TextView>(R.id.text)?.text == label }
        // The click is sent by position and adapter id with no view, so the list's listener
        // receives the row that shows label.
        list.performItemClick(null, position, list.adapter.getItemId(position))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** An approved portrait program on the platform (a new schedule's screen type). */
    private fun program(name: String) = standIns.platform.addProgram(
        Program(0, name, "", ShareProperty.PUBLIC, ApproveState.APPROVED, null, orgNo = 1, modeTime = null,
            resolution = ProgramResolution(Resolution.R_1080_1920, 1080, 1920))
    )

    /** The card of the schedule named [name] in the shown list. */
    private fun card(name: String): android.view.View =
        generateSequence(app.labelled<TextView>(name) as android.view.View) { it.parent as? android.view.View }
            .first { it is androidx.cardview.widget.CardView }

    /**
     * Presses the OK label inside the view tree that dialogRoot returns, which confirms the dialog
     * the previous step opened.
     */
    private fun confirm() {
        app.labelled<TextView>("OK", dialogRoot())!!.performClick()
    }

    @Test
    fun deleteFromList() {
        // The store starts with one schedule, so an empty store after the confirm shows that the
        // delete reached the platform, not just the list.
        standIns.platform.addSchedule(PlaySchedule("Morning", 0, 0, ScheduleType.DAILY))
        scheduleTab("Morning")
        // findViewById returns the first "more" button in the whole tree, which here belongs to
        // the only card.
        app.root().findViewById<android.view.View>(R.id.more).performClick()
        pick("Delete")
        confirm()
        assertTrue(app.waitFor { standIns.store.schedules.isEmpty() })
    }

    @Test
    fun approveFromCard() {
        // approved = false seeds an unapproved schedule, which gives the card's menu an Approve
        // entry.
        standIns.platform.addSchedule(PlaySchedule("Draft", 0, 0, ScheduleType.DAILY, approved = false))
        scheduleTab("Draft")
        app.root().findViewById<android.view.View>(R.id.more).performClick()
        pick("Approve")
        confirm()
        assertTrue(app.waitFor { standIns.store.schedules.values.single().approveState == ApproveState.APPROVED })
        // The card text is checked too, so the test fails if the store changes but the list does
        // not refresh.
        assertTrue(app.waitFor { "Approved" in app.texts() })
    }

    @Test
    fun releaseUnapprovedShowsTip() {
        standIns.platform.addSchedule(PlaySchedule("Draft", 0, 0, ScheduleType.DAILY, approved = false))
        scheduleTab("Draft")
        // Collects every view whose content description contains "Schedule".
        val icons = ArrayList<android.view.View>()
        app.root().findViewsWithText(icons, "Schedule", android.view.View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        // Keeps the first match that has a RecyclerView among its ancestors, which leaves out
        // matches outside the list.
        icons.first { v -> generateSequence(v.parent) { it.parent }.any { it is androidx.recyclerview.widget.RecyclerView } }.performClick()
        // The toast is read right after the click with no wait, so the tip has to be shown while
        // the click is handled.
        assertEquals("Only approved schedules can be released.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun searchSchedule() {
        // The first four letters of each name ("Even", "Morn", "Nigh") match only that schedule,
        // so each search should show exactly one row.
        val names = listOf("Evening", "Morning", "Nights")
        names.forEach { standIns.platform.addSchedule(PlaySchedule(it, 0, 0, ScheduleType.DAILY)) }
        scheduleTab("Nights")
        app.click("Search schedule")
        app.waitFor { app.current() is com.hikvision.ralrato.ui.schedule.SearchScheduleFragment }
        // each search shows its own row, also in a reused row that showed another schedule before
        for (name in names) {
            // The search field is found by its hint and filled with the first four letters of the
            // name.
            app.type("Search", name.take(4))
            app.labelled<TextView>(name.take(4))!!.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
            // Only the seeded names are kept from the shown texts, so the check passes only when
            // that one schedule is shown; the name is the failure message.
            assertTrue(name, app.waitFor { app.texts().filter { it in names } == listOf(name) })
        }
    }

    @Test
    fun theScheduleTabCountsItsSchedulesAndLeadsToThePlans() {
        standIns.platform.addSchedule(PlaySchedule("Morning", 0, 0, ScheduleType.DAILY))
        standIns.platform.addSchedule(PlaySchedule("Evening", 0, 0, ScheduleType.DAILY))
        scheduleTab("Evening")
        // The count text covers both seeded schedules.
        assertTrue(app.waitFor { "2 schedules" in app.texts() })
        app.click("Plans")
        assertTrue(app.waitFor { "Release plans" in app.texts() })
    }

    @Test
    fun editScheduleAndSave() {
        // program("Lobby") returns the number the platform gives the program, and that number
        // becomes the loop's program; copy adds the remark the editor is expected to show.
        standIns.platform.addSchedule(PlaySchedule("Morning", program("Lobby"), 0, ScheduleType.LOOP).copy(scheduleRemarks = "Lobby screens"))
        scheduleTab("Morning")
        // The card is clicked rather than its text, because card() climbs from the label up to the
        // CardView.
        card("Morning").performClick()
        assertTrue(app.waitFor { app.current() is ScheduleEditFragment2 && app.labelled<TextView>("Morning") != null })
        // the editor shows what it edits: its title and the schedule's remark
        assertTrue(app.waitFor { app.texts().containsAll(listOf("Edit schedule", "Lobby screens")) })
        // The name field is found by the text it currently shows, so it is addressed as "Morning".
        app.type("Morning", "Noon")
        app.type("Remark", "Hall screens")
        app.click("Save")
        assertTrue(app.waitFor { app.current() is com.hikvision.ralrato.ui.MainFragment && "Noon" in app.texts() })
        // single() fails if the save made a second schedule instead of updating the one it edited.
        val saved = standIns.store.schedules.values.single()
        assertEquals("Noon" to "Hall screens", saved.scheduleName to saved.scheduleRemarks)
    }

    @Test
    fun loopScheduleOfPickedPrograms() {
        // lobby keeps the program number, so it can be compared with the saved loop's program
        // list.
        val lobby = program("Lobby")
        scheduleTab(null)
        app.newSchedule("Loop A")
        app.loopProgramPicker()
        assertTrue(app.waitFor { "Lobby" in app.texts() })
        (app.labelled<TextView>("Lobby")!!.parent as android.view.ViewGroup).getChildAt(0).performClick()
        // The first OK ends the program picker and the second returns to the editor, which reads
        // "Edited" once its content is set.
        app.click("OK")
        assertTrue(app.waitFor { app.current() is com.hikvision.ralrato.ui.schedule.edit.loop.LoopPlayScheduleSettingFragment && "Lobby" in app.texts() })
        app.click("OK")
        assertTrue(app.waitFor { app.current() is ScheduleEditFragment2 && "Edited" in app.texts() })
        app.click("Save")
        assertTrue(app.waitFor { app.current() is com.hikvision.ralrato.ui.MainFragment && "Loop A" in app.texts() })
        // The saved loop must hold exactly the picked program and nothing else.
        assertEquals(listOf(lobby), standIns.store.schedules.values.single().loopSchedule!!.programNoList)
    }

    @Test
    fun clearedLoopProgramsStayClearedAfterBackFromThePicker() {
        standIns.platform.addSchedule(PlaySchedule("Morning", program("Lobby"), 0, ScheduleType.LOOP))
        scheduleTab("Morning")
        card("Morning").performClick()
        // the schedule's programs have loaded once the editor says it is edited
        assertTrue(app.waitFor { app.current() is ScheduleEditFragment2 && app.labelled<TextView>("Morning") != null && "Edited" in app.texts() })
        // Opens the loop settings of the schedule being edited.
        item("Schedule content")
        assertTrue(app.waitFor { app.current() is LoopPlayScheduleSettingFragment && "Lobby" in app.texts() })
        app.click("Clear all")
        assertTrue(app.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
        confirm()
        // A lambda, so each call looks up the list of whatever fragment is shown at that moment.
        val cells = { app.current()?.view?.findViewById<RecyclerView>(com.hikvision.ralrato.R.id.list) }
        // only the add cell is left: tapped, it opens the program picker, which is left with Back
        assertTrue(app.waitFor { "Lobby" !in app.texts() && cells()?.childCount == 1 })
        // After the clear, the only child left is the add cell.
        cells()!!.getChildAt(0).performClick()
        assertTrue(app.waitFor { app.current() is SelectProgramFragment })
        app.activity.onBackPressedDispatcher.onBackPressed()
        // the programs stay cleared and there is nothing to confirm
        val ok = { app.current()?.view?.findViewById<Button>(com.hikvision.ralrato.R.id.confirm) }
        // A disabled confirm button and one adapter item (the add cell) show that returning from
        // the picker put back none of the cleared programs.
        assertTrue(app.waitFor { app.current() is LoopPlayScheduleSettingFragment && ok()?.isEnabled == false && cells()?.adapter?.itemCount == 1 && "Lobby" !in app.texts() })
    }

    @Test
    fun nameInUseShowsMessage() {
        val lobby = program("Lobby")
        standIns.platform.addSchedule(PlaySchedule("Morning", lobby, 0, ScheduleType.LOOP))
        standIns.platform.addSchedule(PlaySchedule("Evening", lobby, 0, ScheduleType.LOOP))
        scheduleTab("Evening")
        card("Evening").performClick()
        assertTrue(app.waitFor { app.current() is ScheduleEditFragment2 && app.labelled<TextView>("Evening") != null })
        // Renames Evening to the name Morning already has.
        app.type("Evening", "Morning")
        app.click("Save")
        assertTrue(app.waitFor { ShadowToast.getTextOfLatestToast() == "The schedule name already exists." })
        // The schedule with the highest id must still be named Evening, so the refused save
        // changed nothing in the store.
        assertEquals("Evening", standIns.store.schedules.values.maxByOrNull { it.id }!!.scheduleName)
    }

    /** Opens the release of the schedule named [name] from its card and picks its terminals (the stand-in's one). */
    private fun releaseScreen(name: String) {
        scheduleTab(name)
        val icons = ArrayList<android.view.View>()
        app.root().findViewsWithText(icons, "Schedule", android.view.View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        // Of all views whose description contains "Schedule", this picks the first one inside the
        // list, which is the card's release icon.
        icons.first { v -> generateSequence(v.parent) { it.parent }.any { it is androidx.recyclerview.widget.RecyclerView } }.performClick()
        assertTrue(app.waitFor { app.current() is com.hikvision.ralrato.ui.schedule.ReleaseScheduleFragment })
        // Selects the terminals on the release screen before the test presses Release.
        app.pickAllTerminals()
    }

    /** Clicks the row that shows [value], sees it checked in the choices and picks [choice]: the row then shows it. */
    private fun choose(value: String, choice: String) {
        (app.labelled<TextView>(value)!!.parent as android.view.View).performClick()
        assertTrue(app.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
        // The dialog is cast to a platform AlertDialog, so a different dialog type fails here.
        val list = (ShadowDialog.getLatestDialog() as android.app.AlertDialog).listView
        // Before choosing, the item the dialog has checked must be the value the row showed.
        assertEquals(value, list.adapter.getItem(list.checkedItemPosition))
        val index = (0 until list.adapter.count).first { list.adapter.getItem(it) == choice }
        // The position is also passed as the row id, so the click matches the row whose item
        // equals choice.
        list.performItemClick(null, index, index.toLong())
        // The row must now show choice, and value must no longer be shown anywhere.
        assertTrue(app.waitFor { app.labelled<TextView>(choice) != null && app.labelled<TextView>(value) == null })
    }

    @Test
    fun releaseScheduleToTerminal() {
        val terminal = standIns.store.addTerminal("Lobby", "SN1", "192.168.43.1", 8000, null, standIns.terminals[0]).terminal.id
        // addSchedule returns the schedule's id, which the release plan must refer to as
        // scheduleNo.
        val id = standIns.platform.addSchedule(PlaySchedule("Morning", 0, 0, ScheduleType.DAILY))
        releaseScreen("Morning")
        app.click("Release")
        assertTrue(app.waitFor { standIns.store.plans.values.any { it.plan.scheduleNo == id } })
        // The plan targets exactly that one terminal.
        assertEquals(setOf(terminal), standIns.store.plans.values.single().terminalStates.keys)
    }

    @Test
    fun scheduleReleasedAtASetTimeWaitsOnThePlansTab() {
        standIns.store.addTerminal("Lobby", "SN1", "192.168.43.1", 8000, null, standIns.terminals[0]).terminal.id
        standIns.platform.addSchedule(PlaySchedule("Morning", 0, 0, ScheduleType.DAILY))
        releaseScreen("Morning")
        // The first choice switches to a release at a set time, and the second gives the plan an
        // effective time as well.
        choose("Release now", "Scheduled release")
        choose("Immediately", "Scheduled")
        // the release time and effective time rows now show (at now); each is set an hour on
        val times = ArrayList<android.view.View>()
        // Rows showing a date-time begin with the current year and a dash, so this finds the
        // release-time and effective-time rows.
        app.root().findViewsWithText(times, "${org.joda.time.DateTime.now().year}-", android.view.View.FIND_VIEWS_WITH_TEXT)
        assertEquals(2, times.size)
        // Opens each row's picker and sets it later than now, so both times end up in the future.
        times.forEach { (it.parent as android.view.View).performClick(); app.pickLater() }
        app.click("Release")
        assertTrue(app.waitFor { standIns.store.plans.isNotEmpty() })
        val plan = standIns.store.plans.values.single().plan
        // Both times the plan stored must still be after now.
        assertTrue(plan.releaseTime!!.isAfterNow && plan.effectiveTime!!.isAfterNow)
        assertTrue(app.waitFor { app.current() is com.hikvision.ralrato.ui.MainFragment })
        // the schedule tab shows no tab bar on the platform: the app is closed and opened on the Plans tab
        app.controller.pause().stop().destroy()
        app = Start()
        // the login screen keeps the server and user: the password is typed again
        app.type("Password", "Admin12345")
        app.click("Log in")
        app.click("Plans")
        // The Plans tab lists the plan as not released and shows its release time in HH:mm:ss.
        assertTrue(app.waitFor { app.texts().containsAll(listOf("Not released", plan.releaseTime!!.toString("HH:mm:ss"))) })
    }
}
