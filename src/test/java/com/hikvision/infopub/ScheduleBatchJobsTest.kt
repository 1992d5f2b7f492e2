package com.hikvision.infopub

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.infopub.ui.schedule.edit.SelectProgramFragment
import com.hikvision.infopub.ui.schedule.edit.SelectProgramSearchFragment
import com.hikvision.ralrato.obj.ApproveState
import com.hikvision.ralrato.obj.Resolution
import com.hikvision.ralrato.obj.ScheduleType
import com.hikvision.ralrato.obj.ShareProperty
import com.hikvision.ralrato.obj.dto.program.Program
import com.hikvision.ralrato.obj.dto.program.ProgramResolution
import com.hikvision.ralrato.obj.dto.schedule.PlaySchedule
import com.hikvision.ralrato.ui.schedule.MultiOperateScheduleFragment
import com.hikvision.ralrato.ui.schedule.edit.loop.LoopPlayScheduleSettingFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import standin.StandIns

/** Batch approve/delete of schedules and the program search of the loop program picker, against the stand-ins. */
@RunWith(RobolectricTestRunner::class)
class ScheduleBatchJobsTest {
    private val standIns = StandIns.start(route = true)
    private lateinit var app: Start

    @After
    fun stop() = standIns.stop()

    private fun scheduleTab(name: String?) {
        app = Start().scheduleTab(name)
    }

    /** An approved portrait program on the platform (a new schedule's screen type). */
    private fun program(name: String) = standIns.platform.addProgram(
        Program(0, name, "", ShareProperty.PUBLIC, ApproveState.APPROVED, null, orgNo = 1, modeTime = null,
            resolution = ProgramResolution(Resolution.R_1080_1920, 1080, 1920))
    )

    /** Checks the row of the list that shows [name]. */
    private fun check(name: String) {
        var row: View = app.labelled<TextView>(name)!!
        while (row.parent !is RecyclerView) row = row.parent as View
        row.touchables.first { it is CompoundButton }.performClick()
    }

    /** From a new schedule's loop content, opens the program picker's search. */
    private fun programSearch() {
        scheduleTab(null)
        app.newSchedule("Loop A")
        app.loopProgramPicker()
        app.click("Search program")
        assertTrue(app.waitFor { app.current() is SelectProgramSearchFragment })
    }

    /** Checks the card of the program named [name]. */
    private fun pick(name: String) = (app.labelled<TextView>(name)!!.parent as android.view.ViewGroup).getChildAt(0).performClick()

    /** The number the badge of the card of [name] draws, or null when it draws none. */
    private fun badge(name: String): String? {
        val image = (app.labelled<TextView>(name)?.parent as? android.view.ViewGroup)?.getChildAt(0) ?: return null
        var number: String? = null
        image.draw(object : Canvas(Bitmap.createBitmap(image.width.coerceAtLeast(1), image.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)) {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) { number = text }
        })
        return number
    }

    /** Types [name] into the search field and searches. */
    private fun search(name: String) {
        app.type("Search", name)
        app.labelled<TextView>(name)!!.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    @Test
    fun batchDeleteSelected() {
        standIns.platform.addSchedule(PlaySchedule("Morning", 0, 0, ScheduleType.DAILY))
        standIns.platform.addSchedule(PlaySchedule("Noon", 0, 0, ScheduleType.DAILY))
        standIns.platform.addSchedule(PlaySchedule("Evening", 0, 0, ScheduleType.DAILY))
        scheduleTab("Evening")
        app.click("Batch")
        assertTrue(app.waitFor { app.current() is MultiOperateScheduleFragment && "Noon" in app.texts() })
        check("Evening")
        check("Noon")
        app.click("Delete")
        app.labelled<TextView>("OK", dialogRoot())!!.performClick()
        assertTrue(app.waitFor { standIns.store.schedules.size == 1 })
        assertEquals("Morning", standIns.store.schedules.values.single().scheduleName)
    }

    @Test
    fun searchFindsProgramToPick() {
        program("Lobby")
        program("Garden")
        programSearch()
        search("Lob")
        assertTrue(app.waitFor { "Lobby" in app.texts() && "Garden" !in app.texts() })
        pick("Lobby")
        app.click("OK")
        assertTrue(app.waitFor { app.current() is SelectProgramFragment })
        app.click("OK")
        assertTrue(app.waitFor { app.current() is LoopPlayScheduleSettingFragment && "Lobby" in app.texts() })
    }

    /** Programs picked before the search show there with their numbers in the order they were picked. */
    @Test
    fun searchNumbersProgramsPickedBefore() {
        program("Hall 1")
        program("Hall 2")
        scheduleTab(null)
        app.newSchedule("Loop A")
        app.loopProgramPicker()
        assertTrue(app.waitFor { "Hall 2" in app.texts() })
        pick("Hall 1")
        pick("Hall 2")
        app.click("Search program")
        assertTrue(app.waitFor { app.current() is SelectProgramSearchFragment })
        search("Hall")
        assertTrue(app.waitFor { badge("Hall 1") != null })
        assertEquals(listOf("1", "2"), listOf(badge("Hall 1"), badge("Hall 2")))
    }

    /** A loop takes at most 8 programs: a ninth checked in the search is refused with a message. */
    @Test
    @Config(qualifiers = "h2000dp")
    fun ninthProgramShowsMessage() {
        (1..9).forEach { program("Hall $it") }
        programSearch()
        search("Hall")
        assertTrue(app.waitFor { "Hall 9" in app.texts() })
        (1..9).forEach { pick("Hall $it") }
        assertEquals("No more programs can be added.", ShadowToast.getTextOfLatestToast())
    }
}
