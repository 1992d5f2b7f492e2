package com.hikvision.infopub

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.main.ColorPalette
import app.program.release.ProgramListFragment
import com.hikvision.focsign.mobile.R
import com.hikvision.infopub.ui.program.editprogram.PagePropertyFragment
import com.hikvision.infopub.ui.program.editprogram.ProgramContentFragment
import com.hikvision.infopub.ui.program.programdetail.ProgramDetailFragment
import com.hikvision.ralrato.obj.ApproveState
import com.hikvision.ralrato.obj.Resolution
import com.hikvision.ralrato.obj.ShareProperty
import com.hikvision.ralrato.obj.dto.page.Page
import com.hikvision.ralrato.obj.dto.page.PageInfo
import com.hikvision.ralrato.obj.dto.page.PlayDurationMode
import com.hikvision.ralrato.obj.dto.program.Program
import com.hikvision.ralrato.obj.dto.program.ProgramResolution
import com.hikvision.ralrato.obj.dto.terminal.RgbColor
import com.hikvision.ralrato.ui.MainFragment
import com.hikvision.ralrato.ui.program.editprogram.EditProgramFragment
import com.hikvision.ralrato.widget.program.ProgramPageView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.StandIns

/** Page properties (D5) and saving a new program on the program detail screen (D7), against the platform stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProgramSaveJobsTest {
    private val standIns = StandIns.start(route = true)

    @After
    fun stop() = standIns.stop()

    private fun loggedIn() = Start().also { it.logIn("admin", "Admin12345") }

    /** Clicks the row (a view with a click listener) that holds the text [label]. */
    private fun row(app: Start, label: String) {
        assertTrue(app.waitFor { app.labelled<TextView>(label) != null })
        var view: View = app.labelled<TextView>(label)!!
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    /** Creates a program named [name] from the first landscape template and saves its page: the program detail screen shows. */
    private fun toDetail(app: Start, name: String) {
        assertTrue(app.waitFor { app.current() is MainFragment })
        val list = (app.current() as MainFragment).fragments[0] as ProgramListFragment
        ProgramListFragment.bindingOf(list).refreshIcon.performClick()
        app.waitFor { app.labelled<TextView>("Enter a name") != null }
        app.type("Enter a name", name)
        app.click("Next")
        val templates = { app.current()?.view?.findViewById<RecyclerView>(R.id.list) }
        assertTrue(app.waitFor { (templates()?.adapter?.itemCount ?: 0) > 0 && templates()!!.childCount > 0 })
        templates()!!.getChildAt(0).performClick()
        assertTrue(app.waitFor { (app.current() as? ProgramContentFragment)?.view?.findViewById<ProgramPageView>(R.id.pageView)?.windowViews?.isNotEmpty() == true })
        // every window of the page gets scrolling text: the page can be saved once no window is empty
        val content = app.current() as ProgramContentFragment
        app.giveSimpleText(content.requireView().findViewById<ProgramPageView>(R.id.pageView).windowViews.values.map { it.second })
        app.click("Save")
        assertTrue(app.waitFor { app.current() is ProgramDetailFragment })
        app.click("Basic info")
        assertTrue(app.waitFor { name in app.texts() })
    }

    /** Picks [label] in the list of the dialog that shows. */
    @Test
    fun d5APageOfTheEditorGetsABlueBackground() {
        val id = standIns.platform.addProgram(
            Program(0, "Lobby", "", ShareProperty.PUBLIC, ApproveState.NOT_APPROVE, null, orgNo = 1, modeTime = null,
                resolution = ProgramResolution(Resolution.R_1920_1080, 1920, 1080)).apply {
                pageList = listOf(Page(1, PageInfo("Page", RgbColor(0), PlayDurationMode.Loop, 0, 0, 0, null, 0, null), listOf()))
            })
        val app = loggedIn()
        row(app, "Lobby")
        assertTrue((1..3).any { app.waitFor { app.current() is EditProgramFragment && "Lobby" in app.texts() } })
        row(app, "Content")
        assertTrue(app.waitFor { (app.current() as? ProgramContentFragment)?.let { ProgramContentFragment.viewModelFrom(it).pageLiveData.value } != null })
        app.click("Save")
        assertTrue(app.waitFor { app.current() is PagePropertyFragment && app.labelled<TextView>("Blue") != null })
        app.click("Blue")
        app.click("OK")
        assertTrue(app.waitFor { app.current() is EditProgramFragment })
        app.click("Save")
        assertTrue(app.waitFor { standIns.store.programs.getValue(id).pageList!!.first().pageInfo!!.backgroundColor!!.rgb == ColorPalette.palette[2] and 0xFFFFFF })
    }

    @Test
    fun d7ANewProgramIsSavedToThePlatformWithItsSnapshot() {
        val app = loggedIn()
        toDetail(app, "Welcome")
        assertTrue("Landscape" in app.texts())
        app.click("Save")
        assertTrue(app.waitFor { standIns.store.programs.values.any { it.programName == "Welcome" } })
        val id = standIns.store.programs.values.first { it.programName == "Welcome" }.id
        assertTrue(app.waitFor { standIns.store.programSnapshots[id]?.isNotEmpty() == true })
        assertTrue(app.waitFor { app.current() is MainFragment })
    }

    @Test
    fun aNameAlreadyUsedOnThePlatformShowsItsMessage() {
        standIns.platform.addProgram(Program(0, "Welcome", "", ShareProperty.PUBLIC, ApproveState.NOT_APPROVE, null, orgNo = 1,
            modeTime = null, resolution = ProgramResolution(Resolution.R_1920_1080, 1920, 1080)))
        val app = loggedIn()
        toDetail(app, "Welcome")
        app.click("Save")
        assertTrue(app.waitFor { ShadowToast.getTextOfLatestToast()?.toString() == "The program name already exists." })
        assertTrue(app.current() is ProgramDetailFragment)
    }
}
