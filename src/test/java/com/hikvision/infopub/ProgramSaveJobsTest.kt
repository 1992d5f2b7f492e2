package com.hikvision.infopub

import android.view.View
import android.widget.TextView
import app.main.ColorPalette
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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.StandIns

/** Page properties, saving a new program on the program detail screen and a double-sided one from the editor, against the platform stand-ins. */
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
        val content = app.newProgram(name)
        // every window of the page gets scrolling text: the page can be saved once no window is empty
        app.giveSimpleText(app.windows(content))
        app.click("Save")
        assertTrue(app.waitFor { app.current() is ProgramDetailFragment })
        app.click("Basic info")
        assertTrue(app.waitFor { name in app.texts() })
    }

    @Test
    fun aPageOfTheEditorGetsABlueBackground() {
        val (id, app) = pagePropertiesOfAPage(0)
        app.click("Blue")
        app.click("OK")
        assertTrue(app.waitFor { app.current() is EditProgramFragment })
        app.click("Save")
        assertTrue(app.waitFor { standIns.store.programs.getValue(id).pageList?.firstOrNull()?.pageInfo?.backgroundColor?.rgb == ColorPalette.palette[2] and 0xFFFFFF })
    }

    @Test
    fun aPageColourOutsideThePalettesIsKeptWhenItsPropertiesAreSaved() {
        val (id, app) = pagePropertiesOfAPage(0x123456)
        val stored = standIns.store.programs.getValue(id)
        // the page's properties are confirmed as they are shown, no colour picked
        app.click("OK")
        assertTrue(app.waitFor { app.current() is EditProgramFragment })
        app.click("Save")
        assertTrue(app.waitFor { standIns.store.programs[id] !== stored })
        assertEquals(0x123456, standIns.store.programs.getValue(id).pageList?.firstOrNull()?.pageInfo?.backgroundColor?.rgb)
    }

    @Test
    fun aNewProgramIsSavedToThePlatformWithItsSnapshot() {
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
    fun aProgramMadeDoubleSidedIsSavedWithItsTwoScreens() {
        standIns.platform.addProgram(
            Program(0, "Lobby", "", ShareProperty.PUBLIC, ApproveState.NOT_APPROVE, null, orgNo = 1, modeTime = null,
                resolution = ProgramResolution(Resolution.R_1920_1080, 1920, 1080)).apply {
                pageList = listOf(Page(1, PageInfo("Page", RgbColor(0), PlayDurationMode.Loop, 0, 0, 0, null, 0, null), listOf()))
            })
        val app = Start().also { it.logIn("admin", "Admin12345", port = "80") }
        row(app, "Lobby")
        assertTrue((1..3).any { app.waitFor { app.current() is EditProgramFragment && "Lobby" in app.texts() } })
        val editor = app.current()
        // the outside screen is a new program: it takes a name the platform has not got
        app.type("Lobby", "Lobby front")
        row(app, "Screens")
        app.pickInPopup("Two screens")
        for (side in listOf("Outside pages", "Inside pages")) {
            row(app, side)
            app.giveSimpleText(app.windows(app.pickTemplate()))
            app.click("Save")
            assertTrue(app.waitFor { app.current() is PagePropertyFragment })
            app.click("OK")
            assertTrue(app.waitFor { app.current() === editor })
        }
        app.click("Save")
        assertTrue(app.waitFor { standIns.json.doubleSide.isNotEmpty() })
        val sides = standIns.json.doubleSide.values.single()
        assertTrue(standIns.store.programs.getValue(sides.firstScreenProgramNo).programType == "doubleSide")
        assertTrue(standIns.store.programs.getValue(sides.secondScreenProgramNo).programType == "doubleSide")
        assertTrue(app.waitFor { app.current() is MainFragment && "Lobby front" in app.texts() })
        // opened again, the editor loads both screens
        row(app, "Lobby front")
        assertTrue(app.waitFor { app.current() is EditProgramFragment && "Two screens" in app.texts() && "Lobby front" in app.texts() })
        // saved again, both screen programs are updated in place and bound again
        app.click("Save")
        assertTrue(app.waitFor { app.current() is MainFragment })
        assertTrue(standIns.store.programs.size == 3 && standIns.json.doubleSide.values.all { it == sides })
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

    /**
     * Stores the program "Lobby" with one page of background [rgb], opens it, its content, and taps Save: the page's
     * properties show. Gives the program's id and the app.
     */
    private fun pagePropertiesOfAPage(rgb: Int): Pair<Int, Start> {
        val id = standIns.platform.addProgram(
            Program(0, "Lobby", "", ShareProperty.PUBLIC, ApproveState.NOT_APPROVE, null, orgNo = 1, modeTime = null,
                resolution = ProgramResolution(Resolution.R_1920_1080, 1920, 1080)).apply {
                pageList = listOf(Page(1, PageInfo("Page", RgbColor(rgb), PlayDurationMode.Loop, 0, 0, 0, null, 0, null), listOf()))
            })
        val app = loggedIn()
        row(app, "Lobby")
        assertTrue((1..3).any { app.waitFor { app.current() is EditProgramFragment && "Lobby" in app.texts() } })
        row(app, "Content")
        assertTrue(app.waitFor { (app.current() as? ProgramContentFragment)?.let { ProgramContentFragment.viewModelFrom(it).pageLiveData.value } != null })
        app.click("Save")
        assertTrue(app.waitFor { app.current() is PagePropertyFragment && app.labelled<TextView>("Blue") != null })
        return id to app
    }
}
