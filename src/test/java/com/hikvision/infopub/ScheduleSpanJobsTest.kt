package com.hikvision.infopub

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import app.schedule.content.day.ScheduleDayContentFragment
import com.contrarywind.view.WheelView
import com.hikvision.focsign.mobile.R
import com.hikvision.infopub.ui.schedule.content.AddProgramTimeFragment
import com.hikvision.infopub.ui.schedule.content.ScheduleContentFragment
import com.hikvision.infopub.ui.schedule.content.ScheduleWeekContentFragment
import com.hikvision.infopub.ui.schedule.edit.SelectProgramFragment
import com.hikvision.ralrato.obj.ApproveState
import com.hikvision.ralrato.obj.Resolution
import com.hikvision.ralrato.obj.ShareProperty
import com.hikvision.ralrato.obj.dto.program.Program
import com.hikvision.ralrato.obj.dto.program.ProgramResolution
import com.hikvision.ralrato.obj.dto.schedule.PlaySpan
import com.hikvision.ralrato.ui.MainFragment
import com.hikvision.ralrato.ui.schedule.edit.ScheduleEditFragment2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.StandIns

/** Time spans of daily and weekly schedules, driven from the app's start against the stand-ins. */
@RunWith(RobolectricTestRunner::class)
class ScheduleSpanJobsTest {
    private val standIns = StandIns.start(route = true)
    private lateinit var app: Start

    @After
    fun stop() = standIns.stop()

    /** Logs in, creates a schedule named [name] of play type [type] and opens its content. */
    private fun newSchedule(name: String, type: String) {
        // This is the only place app is set, so every test must call newSchedule before it uses
        // any other helper.
        app = Start().scheduleTab(null)
        app.newSchedule(name)
        item("Play type")
        app.pickInPopup(type)
        // Confirms the dialog that appears after the play type is picked.
        app.labelled<TextView>("OK", dialogRoot())!!.performClick()
        item("Schedule content")
    }

    /** Clicks the item labelled [label] of the shown screen. */
    private fun item(label: String) {
        (app.labelled<TextView>(label)!!.parent as View).performClick()
        // Lets the screen the click opens finish loading before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Sets the time of the item labelled [label] to [hour]:00 in its picker. */
    private fun time(label: String, hour: Int) {
        item(label)
        val picker = dialogRoot()
        // The wheels are set by item index; dailyScheduleGetsProgramSpan expects index 8 to be
        // saved as 08:00.
        picker.findViewById<WheelView>(R.id.hour).currentItem = hour
        picker.findViewById<WheelView>(R.id.min).currentItem = 0
        picker.findViewById<View>(R.id.confirm).performClick()
    }

    /** Adds a span of [program] on [page] (from [from] to [to] o'clock, or the whole day) and confirms it. */
    private fun addSpan(page: View, program: String, from: Int? = null, to: Int? = null) {
        // The add button is looked up in the given page, which lets a weekly schedule add a span
        // to one day's page.
        page.findViewById<View>(R.id.fab_add).performClick()
        assertTrue(app.waitFor { app.current() is AddProgramTimeFragment })
        // Times are set only when both ends are given; otherwise the span keeps the whole day.
        if (from != null && to != null) {
            time("Start time", from)
            time("End time", to)
        }
        item("Program")
        assertTrue(app.waitFor { app.current() is SelectProgramFragment && program in app.texts() })
        (app.labelled<TextView>(program)!!.parent as ViewGroup).getChildAt(0).performClick()
        // The first OK ends the picker; the second, once the program is shown, confirms the span.
        app.click("OK")
        assertTrue(app.waitFor { app.current() is AddProgramTimeFragment && program in app.texts() })
        app.click("OK")
    }

    /** Saves the content, then the schedule, and returns the schedule the platform keeps. */
    private fun save(name: String) = run {
        // The first Save stores the content and returns to the editor, which reads "Edited"; the
        // second saves the schedule.
        app.click("Save")
        assertTrue(app.waitFor { app.current() is ScheduleEditFragment2 && "Edited" in app.texts() })
        app.click("Save")
        assertTrue(app.waitFor { app.current() is MainFragment && name in app.texts() })
        // single() holds because each test here creates exactly one schedule.
        standIns.store.schedules.values.single()
    }

    private fun program(name: String) = standIns.platform.addProgram(
        Program(0, name, "", ShareProperty.PUBLIC, ApproveState.APPROVED, null, orgNo = 1, modeTime = null,
            resolution = ProgramResolution(Resolution.R_1080_1920, 1080, 1920))
    )

    /**
     * Renders a span as program number and times; if Lobby's number were 1, a span from 8 to 10
     * would read "1 08:00-10:00". Throws if either time is null.
     */
    private fun PlaySpan.text() = "$programNo ${timeRange.beginTime!!.toString("HH:mm")}-${timeRange.endTime!!.toString("HH:mm")}"

    /** The page of day [index] (0 Monday) of the shown week. */
    private fun day(index: Int): View = (app.current() as ScheduleWeekContentFragment).childFragmentManager.fragments
        .filterIsInstance<ScheduleDayContentFragment>().single { it.dayIndex == index }.requireView()

    @Test
    fun dailyScheduleGetsProgramSpan() {
        val lobby = program("Lobby")
        newSchedule("Day A", "Daily")
        assertTrue(app.waitFor { app.current() is ScheduleContentFragment })
        addSpan(app.current()!!.requireView(), "Lobby", 8, 10)
        assertTrue(app.waitFor { app.current() is ScheduleContentFragment && app.texts().any { it.startsWith("Lobby") } })
        val saved = save("Day A")
        assertEquals(listOf("$lobby 08:00-10:00"), saved.dailySchedule!!.playSpanList!!.map { it.text() })
    }

    @Test
    fun aSpanLongPressedAfterAnotherIsTheOneDragged() {
        val lobby = program("Lobby")
        val hall = program("Hall")
        newSchedule("Day B", "Daily")
        assertTrue(app.waitFor { app.current() is ScheduleContentFragment })
        addSpan(app.current()!!.requireView(), "Lobby", 8, 10)
        assertTrue(app.waitFor { app.current() is ScheduleContentFragment && app.texts().any { it.startsWith("Lobby") } })
        addSpan(app.current()!!.requireView(), "Hall", 12, 14)
        assertTrue(app.waitFor { app.current() is ScheduleContentFragment && app.texts().any { it.startsWith("Hall") } })
        val layout = app.current()!!.requireView().findViewById<ViewGroup>(R.id.dragFrameLayout)
        val span = { name: String -> (0 until layout.childCount).map(layout::getChildAt)
            .single { it.findViewById<TextView>(R.id.schedule_content_btn)?.text?.startsWith(name) == true } }
        // Lobby is long-pressed and let go; then Hall is long-pressed and dragged two hours down
        span("Lobby").findViewById<View>(R.id.schedule_content_btn).performLongClick()
        // Lobby is long-pressed first, so the drag must move Hall and not the span pressed before
        // it.
        span("Hall").findViewById<View>(R.id.schedule_content_btn).performLongClick()
        val hallView = span("Hall")
        val x = hallView.left + hallView.width / 2f
        val y = hallView.top + hallView.height / 2f
        // Hall runs from 12 to 14, so half of its height is the height of one hour.
        val hour = (hallView.height / 2f)
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        // Twenty moves of a tenth of an hour each, 10 ms apart, carry the finger two hours down.
        for (step in 1..20) layout.dispatchTouchEvent(android.view.MotionEvent.obtain(0, step * 10L, android.view.MotionEvent.ACTION_MOVE, x, y + step * hour / 10, 0))
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 220, android.view.MotionEvent.ACTION_UP, x, y + 2 * hour, 0))
        app.waitFor { true }
        val spans = save("Day B").dailySchedule!!.playSpanList!!.map { it.text() }
        // Lobby must keep 08:00-10:00 and no Hall span may still start at 12:00; the spans are
        // printed if it fails.
        assertTrue(spans.toString(), "$lobby 08:00-10:00" in spans && spans.none { it.startsWith("$hall 12:00") })
    }

    /**
     * Creates weekly schedule [name] with a span of the program "Lobby" on Monday (08:00-10:00), taps the rows at
     * [taps] of Monday's copy dialog (the other six days, Tuesday first), confirms and saves; returns each saved
     * day's spans, Monday first.
     */
    private fun copyMonday(name: String, taps: List<Int>): List<List<String>> {
        newSchedule(name, "Weekly")
        assertTrue(app.waitFor { app.current() is ScheduleWeekContentFragment })
        addSpan(day(0), "Lobby", 8, 10)
        assertTrue(app.waitFor { app.current() is ScheduleWeekContentFragment && app.texts().any { it.startsWith("Lobby") } })
        // The copy button is on Monday's page, so Monday's spans are the ones copied.
        day(0).findViewById<View>(R.id.fab_copy).performClick()
        val dialog = dialogRoot()
        val days = dialog.findViewById<ListView>(R.id.list)
        // Each tap toggles a row, so tapping the same position twice leaves that day unchecked.
        for (position in taps) days.performItemClick(null, position, days.adapter.getItemId(position))
        dialog.findViewById<View>(R.id.confirm).performClick()
        val saved = save(name)
        // Days are ordered by id and a day with no span list gives an empty list.
        return saved.weeklySchedule!!.dayList.sortedBy { it.id }.map { d -> d.playSpanList.orEmpty().map { it.text() } }
    }

    @Test
    fun copyDayToWeekdays() {
        val lobby = program("Lobby")
        // Taps 0 to 3 check Tuesday to Friday, so Monday to Friday have the span and the last two
        // days are empty.
        assertEquals(List(5) { listOf("$lobby 08:00-10:00") } + List(2) { emptyList<String>() }, copyMonday("Week A", listOf(0, 1, 2, 3)))
    }

    @Test
    fun aDayTappedAgainInTheCopyDialogIsNotCopied() {
        // Taps 0, 0 and 1 check and then uncheck Tuesday and check Wednesday, so only Monday and
        // Wednesday have the span.
        val lobby = program("Lobby")
        // Tuesday checked and unchecked, then Wednesday
        assertEquals(listOf(listOf("$lobby 08:00-10:00"), emptyList(), listOf("$lobby 08:00-10:00")) + List(4) { emptyList<String>() },
            copyMonday("Week B", listOf(0, 0, 1)))
    }

    @Test
    fun usedTimeShowsMessage() {
        program("Lobby")
        newSchedule("Day B", "Daily")
        assertTrue(app.waitFor { app.current() is ScheduleContentFragment })
        // With no times given, the span covers the whole day, so the second whole-day span
        // overlaps the first.
        addSpan(app.current()!!.requireView(), "Lobby")
        assertTrue(app.waitFor { app.current() is ScheduleContentFragment && app.texts().any { it.startsWith("Lobby") } })
        addSpan(app.current()!!.requireView(), "Lobby")
        assertEquals("This time is already used by another program.", ShadowToast.getTextOfLatestToast())
        // The refused span leaves the add-time screen open.
        assertTrue(app.current() is AddProgramTimeFragment)
    }
}
