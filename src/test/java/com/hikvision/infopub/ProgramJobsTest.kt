package com.hikvision.infopub

import android.app.AlertDialog
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.program.release.ProgramListFragment
import app.ui.binding.ProgramListItemBinding
import com.hikvision.focsign.mobile.R
import com.hikvision.infopub.ui.program.MultiOperateProgramFragment
import com.hikvision.infopub.ui.program.ProgramSearchFragment
import com.hikvision.infopub.ui.program.choosetemplate.ChooseTemplateFragment
import com.hikvision.infopub.ui.program.create.CreateProgramFragment
import com.hikvision.ralrato.obj.ApproveState
import com.hikvision.ralrato.obj.Resolution
import com.hikvision.ralrato.obj.ShareProperty
import com.hikvision.ralrato.obj.dto.program.Program
import com.hikvision.ralrato.obj.dto.program.ProgramResolution
import com.hikvision.ralrato.ui.MainFragment
import com.hikvision.ralrato.ui.program.ReleaseFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import org.joda.time.DateTime
import standin.StandIns

/** The program jobs, from the app's start, against the platform stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProgramJobsTest {
    private val standIns = StandIns.start(route = true)

    /**
     * Runs after each test, failed ones too.
     */
    @After
    fun stop() = standIns.stop()

    /**
     * Text of the latest toast shown, or null if no toast was shown yet.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()

    /**
     * portrait picks 1080x1920 instead of 1920x1080; approved picks APPROVED instead of
     * NOT_APPROVE. Returns the value used as the store key.
     */
    private fun program(name: String, portrait: Boolean = false, approved: Boolean = false) = standIns.platform.addProgram(
        Program(0, name, "", ShareProperty.PUBLIC, if (approved) ApproveState.APPROVED else ApproveState.NOT_APPROVE, null, orgNo = 1, modeTime = null,
            resolution = if (portrait) ProgramResolution(Resolution.R_1080_1920, 1080, 1920) else ProgramResolution(Resolution.R_1920_1080, 1920, 1080))
    )

    /**
     * Unlike a waiting lookup, this reads the screen as it is, so the !! fails at once if the
     * label is not shown.
     */
    private fun card(app: Start, name: String) = DataBindingUtil.findBinding<ProgramListItemBinding>(app.labelled<TextView>(name)!!)!!

    /** Picks entry [index] of the menu of the card of [name] (0 delete, 1 approve). */
    private fun menu(app: Start, name: String, index: Int) {
        // right is the card's menu button; tapping it opens a popup window.
        card(app, name).right.performClick()
        // The popup is taken as the application's latest popup window; performItemClick needs no
        // view, so index serves as both position and id.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<ListView>(R.id.list)
            .performItemClick(null, index, index.toLong())
    }

    private fun loggedIn() = Start().also { it.logIn("admin", "Admin12345") }

    @Test
    fun theProgramTabListsAndFiltersByResolution() {
        program("Lobby")
        program("Hall", portrait = true)
        val app = loggedIn()
        // Hall is portrait and Lobby landscape; both are listed before filtering.
        assertTrue(app.waitFor { app.texts().containsAll(listOf("Hall", "2 programs")) })
        // The resolution sheet: open it, pick "Landscape", close it.
        val anchor = app.labelled<TextView>("Resolution")!!.parent as View
        anchor.performClick()
        // The resolution choices are the listView of the list fragment's binding, reached through
        // the first fragment of MainFragment.
        val resolutions = ProgramListFragment.bindingOf((app.current() as MainFragment).fragments[0] as ProgramListFragment).listView
        resolutions.performItemClick(resolutions.getChildAt(1), 1, 1)
        anchor.performClick()
        // The count text is "1 programs" exactly, and Hall, being portrait, must be gone.
        assertTrue(app.waitFor { app.texts().containsAll(listOf("Lobby", "1 programs")) && "Hall" !in app.texts() })
        // Releasing a program that is not approved yet is refused with a message.
        card(app, "Lobby").iconLeft.performClick()
        // The result is not asserted; the call only lets one waitFor pass before the toast text is
        // read.
        app.waitFor { true }
        assertEquals("Approved programs can be released.", toast())
        // Approve it from the card's menu.
        menu(app, "Lobby", 1)
        // Confirms the approval in the dialog the menu entry opens.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // single also fails the test if the store holds anything but exactly one Lobby.
        assertTrue(app.waitFor { standIns.store.programs.values.single { it.programName == "Lobby" }.approveState == ApproveState.APPROVED })
    }

    @Test
    fun theProgramTabFiltersByDateOverTheJsonApi() {
        // the filter is to the minute: Lobby was changed a day ago, Hall two years ago
        for ((name, days) in listOf("Lobby" to 1, "Hall" to 730)) {
            // The change time is set on the stored program after seeding: 1 day ago for Lobby, 730
            // days ago for Hall.
            standIns.store.programs.getValue(program(name)).modeTime = DateTime.now().minusDays(days)
        }
        // Unlike the other tests, this login passes port "80".
        val app = Start().also { it.logIn("admin", "Admin12345", port = "80") }
        assertTrue(app.waitFor { app.texts().containsAll(listOf("Hall", "2 programs")) })
        (app.labelled<TextView>("Default")!!.parent as View).performClick()
        // The filter panel is the list fragment's moreFilter view, shown after tapping the Default
        // row.
        val panel = ((app.current() as MainFragment).fragments[0] as ProgramListFragment).requireView().findViewById<View>(R.id.moreFilter)
        // With a span starting a year back, Lobby at one day falls inside and Hall at 730 days
        // falls outside.
        app.spanFromAYearAgo(panel)
        // The search is limited to the panel, so its own OK is clicked and not another one on
        // screen.
        app.labelled<TextView>("OK", panel)!!.performClick()
        assertTrue(app.waitFor { app.texts().containsAll(listOf("Lobby", "1 programs")) && "Hall" !in app.texts() })
    }

    @Test
    fun aNewProgramGetsTheTemplatesOfItsOrientation() {
        val app = loggedIn()
        val list = (app.current() as MainFragment).fragments[0] as ProgramListFragment
        // Tapping refreshIcon in the list's binding is what leads to CreateProgramFragment, as the
        // next wait checks.
        ProgramListFragment.bindingOf(list).refreshIcon.performClick()
        assertTrue(app.waitFor { app.current() is CreateProgramFragment })
        app.type("Enter a name", "Welcome")
        app.click("Next")
        assertTrue(app.waitFor { app.current() is ChooseTemplateFragment })
        val chosen = app.current() as ChooseTemplateFragment
        // The typed name travels to the template screen in its navigation arguments.
        assertEquals("Welcome", chosen.navArgs.programInfo.name)
        // The template list is filled asynchronously, so the test waits for at least one item.
        assertTrue(app.waitFor { chosen.requireView().findViewById<RecyclerView>(R.id.list).adapter!!.itemCount > 0 })
    }

    @Test
    fun searchFindsProgramsByName() {
        program("Lobby")
        program("Hall")
        val app = loggedIn()
        app.click("Search program")
        assertTrue(app.waitFor { app.current() is ProgramSearchFragment })
        app.type("Search", "Lob")
        // Finds the field by its new text "Lob" and sends the keyboard's search action.
        app.labelled<EditText>("Lob")!!.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(app.waitFor { "Lobby" in app.texts() && "Hall" !in app.texts() })
        // Then delete it from the card's menu.
        menu(app, "Lobby", 0)
        // OK is looked up inside the dialog's root so the delete confirmation is clicked.
        app.labelled<TextView>("OK", dialogRoot())!!.performClick()
        // The list comparison requires Hall to be the only program left.
        assertTrue(app.waitFor { standIns.store.programs.values.map { it.programName } == listOf("Hall") })
    }

    @Test
    fun batchApprovesTheSelectedPrograms() {
        val ids = listOf(program("Lobby"), program("Hall"))
        val app = loggedIn()
        // Waits for the count so both programs are loaded before the batch screen opens.
        assertTrue(app.waitFor { "2 programs" in app.texts() })
        app.click("Batch")
        assertTrue(app.waitFor { app.current() is MultiOperateProgramFragment && app.texts().containsAll(listOf("Select all", "Lobby", "Hall")) })
        app.click("Select all")
        app.click("Approve")
        // Confirms the batch approval in the dialog it opens.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Every seeded id must reach APPROVED, not just one.
        assertTrue(app.waitFor { ids.all { standIns.store.programs.getValue(it).approveState == ApproveState.APPROVED } })
    }

    @Test
    fun aCardPreviewsItsProgramAndOpensItsRelease() {
        program("Lobby", approved = true)
        val app = loggedIn()
        assertTrue(app.waitFor { "Lobby" in app.texts() })
        // iconCenter previews the program; the preview is checked through the list fragment's
        // rootLayout.
        card(app, "Lobby").iconCenter.performClick()
        val list = ProgramListFragment.bindingOf((app.current() as MainFragment).fragments[0] as ProgramListFragment)
        assertTrue(app.waitFor { list.rootLayout.visibility == View.VISIBLE })
        // Lobby is approved, so iconLeft opens its release instead of the refusal toast.
        card(app, "Lobby").iconLeft.performClick()
        assertTrue(app.waitFor { app.current() is ReleaseFragment })
    }

    @Test
    fun searchResultsAreApprovedAndReleased() {
        program("Lobby", approved = true)
        // An unapproved program whose name also matches the search "Lob".
        val draft = program("Lobby 2")
        val app = loggedIn()
        app.click("Search program")
        assertTrue(app.waitFor { app.current() is ProgramSearchFragment })
        app.type("Search", "Lob")
        app.labelled<EditText>("Lob")!!.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Both names must show before the menu of "Lobby 2" is used.
        assertTrue(app.waitFor { app.texts().containsAll(listOf("Lobby", "Lobby 2")) })
        menu(app, "Lobby 2", 1)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        app.labelled<TextView>("Approve", dialog.window!!.decorView)!!.performClick() // the approval is ticked by hand here
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Polls the store by the draft's id until the approval lands.
        assertTrue(app.waitFor { standIns.store.programs.getValue(draft).approveState == ApproveState.APPROVED })
        // the approval returns to the program tab; searched again, a program is released
        assertTrue(app.waitFor { app.current() is MainFragment })
        // The search is repeated because the approval left the search screen.
        app.click("Search program")
        assertTrue(app.waitFor { app.current() is ProgramSearchFragment })
        app.type("Search", "Lob")
        app.labelled<EditText>("Lob")!!.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(app.waitFor { app.texts().containsAll(listOf("Lobby", "Lobby 2")) })
        card(app, "Lobby").iconLeft.performClick()
        assertTrue(app.waitFor { app.current() is ReleaseFragment })
    }
}
