package com.hikvision.infopub

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.hikvision.infopub.ui.program.ProgramSearchFragment
import android.widget.TextView
import app.material.picker.StaticMaterialAdapter
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProgramListItemBinding
import com.hikvision.ralrato.obj.ApproveState
import com.hikvision.ralrato.obj.Resolution
import com.hikvision.ralrato.obj.ShareProperty
import com.hikvision.ralrato.obj.dto.page.Page
import com.hikvision.ralrato.obj.dto.page.PageInfo
import com.hikvision.ralrato.obj.dto.page.PlayDurationMode
import com.hikvision.ralrato.obj.dto.program.Program
import com.hikvision.ralrato.obj.dto.program.ProgramResolution
import com.hikvision.ralrato.obj.dto.terminal.RgbColor
import com.hikvision.focsign.mobile.R
import com.hikvision.infopub.ui.program.editprogram.ProgramContentFragment
import com.hikvision.infopub.ui.program.setting.SimpleTextProgramSettingFragment
import com.hikvision.ralrato.obj.vo.program.SimpleTextProgramVo
import com.hikvision.ralrato.ui.MainFragment
import com.hikvision.ralrato.ui.program.editprogram.EditProgramFragment
import com.hikvision.ralrato.ui.program.ReleaseFragment
import com.hikvision.infopub.ui.program.selectmaterial.SelectMaterialFragment
import com.hikvision.ralrato.obj.MaterialType
import com.hikvision.ralrato.obj.StaticType
import com.hikvision.ralrato.obj.dto.material.Material
import com.hikvision.ralrato.obj.dto.material.StaticMaterial
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.StandIns

/** The program editor jobs, from the app's start, against the platform stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProgramEditJobsTest {
    private val standIns = StandIns.start(route = true)

    @After
    fun stop() = standIns.stop()

    /**
     * Seeds a public, org 1, 1920x1080 program and returns what addProgram returns;
     * savingAnEditedProgramUpdatesIt uses that value as the key into standIns.store.programs.
     */
    private fun program(name: String, pages: Int = 1, approval: ApproveState = ApproveState.NOT_APPROVE) = standIns.platform.addProgram(
        Program(0, name, "", ShareProperty.PUBLIC, approval, null, orgNo = 1, modeTime = null,
            resolution = ProgramResolution(Resolution.R_1920_1080, 1920, 1080)).apply {
            // Pages are numbered from 1, so pages = 2 gives pages 1 and 2, each black, in Loop
            // mode and with an empty window list.
            pageList = (1..pages).map { Page(it, PageInfo("Page", RgbColor(0), PlayDurationMode.Loop, 0, 0, 0, null, 0, null), listOf()) }
        }
    )

    /**
     * Programs seeded before this call are listed once the program tab loads after login.
     */
    private fun loggedIn() = Start().also { it.logIn("admin", "Admin12345") }

    /** Opens the editor of [name] from its card in the program list. */
    private fun edit(app: Start, name: String) {
        // container is the card's clickable area; tapping it asks the app to load the program into
        // the editor.
        card(app, name).container.performClick()
        // the editor loads the program on the app's worker threads, which a busy machine makes slow
        assertTrue((1..3).any { app.waitFor { app.current() is EditProgramFragment && name in app.texts() } })
    }

    /**
     * Waits for the name first, because the list fills in after login.
     */
    private fun card(app: Start, name: String): ProgramListItemBinding {
        assertTrue(app.waitFor { name in app.texts() })
        // findBinding searches up from the TextView for the layout root it belongs to, so the
        // title label leads to the whole card binding; the !! fails the test if the label is
        // missing or is not inside a bound card.
        return DataBindingUtil.findBinding(app.labelled<TextView>(name)!!)!!
    }

    @Test
    fun aProgramOfTwoPagesIsNotOpenedInTheEditor() {
        // Two pages hit the limit named in the toast, so the editor must not open.
        program("Lobby", pages = 2)
        val app = loggedIn()
        card(app, "Lobby").container.performClick()
        assertTrue(app.waitFor { ShadowToast.getTextOfLatestToast()?.toString() == "The program has the maximum number of pages." })
        // Still on MainFragment after the toast, so the refusal kept the user on the list.
        assertTrue(app.current() is MainFragment)
    }

    @Test
    fun aProgramThatFailsToLoadIsNotTakenForTheOneLoadedBefore() {
        // Hall's returned id is used to delete it from the store later, while its card stays on
        // screen.
        val hall = program("Hall")
        program("Lobby", pages = 2)
        val app = loggedIn()
        card(app, "Lobby").container.performClick()
        assertTrue(app.waitFor { ShadowToast.getTextOfLatestToast()?.toString() == "The program has the maximum number of pages." })
        // Hall is deleted on the server meanwhile: its card, below Lobby's, fails to load, and fails again when tapped again
        standIns.store.programs.remove(hall)
        // The program list is picked as the RecyclerView holding two items, Lobby and Hall;
        // scrolling to position 1 brings Hall's card into view for card to find.
        app.all(RecyclerView::class.java).first { (it.adapter?.itemCount ?: 0) == 2 }.scrollToPosition(1)
        // The toast count is read before the tap because Lobby's toast is still the latest one, so
        // only a rise in the count proves that a new toast came.
        val shown = ShadowToast.shownToastCount()
        card(app, "Hall").container.performClick()
        assertTrue(app.waitFor { ShadowToast.shownToastCount() == shown + 1 })
        val failure = ShadowToast.getTextOfLatestToast()?.toString()
        card(app, "Hall").container.performClick()
        assertTrue(app.waitFor { ShadowToast.shownToastCount() == shown + 2 })
        // The failure text itself is not fixed; the second tap must repeat it exactly, so the
        // failed load is not mistaken for Lobby's earlier result.
        assertEquals(failure, ShadowToast.getTextOfLatestToast()?.toString())
    }

    @Test
    fun aSearchResultOpensInTheEditor() {
        program("Lobby")
        val app = loggedIn()
        app.click("Search program")
        assertTrue(app.waitFor { app.current() is ProgramSearchFragment })
        // After typing, the field is found by its new text "Lob", and IME_ACTION_SEARCH is sent as
        // the keyboard's search key would send it.
        app.type("Search", "Lob")
        app.labelled<EditText>("Lob")!!.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        card(app, "Lobby").container.performClick()
        // The same three-wait retry as edit, since the editor loads the result on worker threads.
        assertTrue((1..3).any { app.waitFor { app.current() is EditProgramFragment && "Lobby" in app.texts() } })
    }

    @Test
    fun afterTheBackKeyOnAReleaseACardOpensInTheEditor() {
        // Approved, so that iconLeft opens the release screen rather than being refused.
        program("Lobby", approval = ApproveState.APPROVED)
        val app = loggedIn()
        card(app, "Lobby").iconLeft.performClick()
        assertTrue(app.waitFor { app.current() is ReleaseFragment })
        // The back press goes through the activity's dispatcher, as the system back key does.
        app.activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(app.waitFor { app.current() is MainFragment })
        // edit then proves that the card, seen again after the release screen, still opens the
        // editor.
        edit(app, "Lobby")
    }

    @Test
    fun savingAnEditedProgramUpdatesIt() {
        val id = program("Lobby")
        val app = loggedIn()
        edit(app, "Lobby")
        // Replaces the text of the field showing "Lobby" with "Hall".
        app.type("Lobby", "Hall")
        app.click("Save")
        // Polls the store by the seeded id until the saved name arrives.
        assertTrue(app.waitFor { standIns.store.programs.getValue(id).programName == "Hall" })
    }

    @Test
    fun aWindowOfTheCanvasBecomesScrollingText() {
        val app = loggedIn()
        // newProgram gives the content fragment of a new program, and the test later checks that
        // this very instance is current again.
        val content = app.newProgram("Welcome")
        app.windows(content).first().performClick()
        app.pickInPopup("Simple text")
        assertTrue(app.waitFor { app.current() is SimpleTextProgramSettingFragment })
        app.type("Enter text", "Hello")
        app.click("OK")
        assertTrue(app.waitFor {
            // === requires the same fragment instance to come back after OK; the safe cast skips
            // windows that hold other kinds of item.
            app.current() === content && ProgramContentFragment.viewModelFrom(content).windowVos.values
                .any { (it.windowItem as? SimpleTextProgramVo)?.text == "Hello" }
        })
    }

    @Test
    fun theTemplateCellsKeepTheScreensShape() {
        val app = loggedIn()
        app.nameNewProgram("Welcome")
        // A lambda, so every call looks up the current fragment's list again instead of holding a
        // stale view.
        val templates = { app.current()?.view?.findViewById<RecyclerView>(R.id.list) }
        // The width arithmetic below is integer division in order: a width of 1080 gives 1080 / 2
        // = 540, 540 / 4 = 135 and 135 * 3 = 405 for the first cell's height.
        assertTrue(app.waitFor { (templates()?.childCount ?: 0) > 0 })
        // a landscape screen: two templates to a row, each cell 4:3
        assertEquals(templates()!!.width / 2 / 4 * 3, templates()!!.getChildAt(0).height)
    }

    @Test
    fun aPictureWindowPicksFromTheServerLibrary() {
        // A public, approved static picture of size 10 is stored under admin, so the picker has
        // one server picture to list.
        standIns.platform.addMaterial(Material(0, "Harbour", MaterialType.Static, ApproveState.APPROVED, ShareProperty.PUBLIC,
            null, null, 1, false, StaticMaterial(StaticType.Picture, fileSize = 10L), null), "admin", null, null)
        val app = loggedIn()
        val content = app.newProgram("Welcome")
        app.windows(content).first().performClick()
        app.pickInPopup("Picture")
        val list = { app.current()?.view?.findViewById<RecyclerView>(R.id.materialList) }
        // Maps each laid-out child of the material list to its view holder and keeps the first
        // StaticPictureHolder; null until the list has drawn one.
        val picture = { list()?.let { l -> (0 until l.childCount).map { l.getChildViewHolder(l.getChildAt(it)) }
            .filterIsInstance<StaticMaterialAdapter.StaticPictureHolder>().firstOrNull() } }
        assertTrue(app.waitFor { app.current() is SelectMaterialFragment && picture() != null })
        // Tapping numberImage selects the picture, and the counter text then reads "1 selected".
        picture()!!.binding.numberImage.performClick()
        assertTrue(app.waitFor { "1 selected" in app.texts() })
    }
}
