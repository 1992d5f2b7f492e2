/*
 * Exercises direct-connection work under Robolectric: programs, schedules and text messages,
 * checked on StandIns terminal 0 (programs, schedule, insert play, files) or read back from the
 * app's Room database. Each test takes a logged-in Start from one DirectJobsTest instance, whose
 * stop is delegated to after the test. localProgram writes a program through DatabaseManager
 * before login so it is in place when the list loads. card and findPicker locate views, and
 * messageScreen opens the message screen from the program tab.
 */
package com.hikvision.infopub

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.common.data.Result
import app.di.AppModule
import app.directconnect.DatabaseManager
import app.program.release.ProgramListFragment
import app.ui.binding.ProgramListItemBinding
import com.hikvision.focsign.mobile.R
import com.hikvision.infopub.ui.postmessage.PostMessageFragment
import com.hikvision.infopub.ui.program.programdetail.ProgramDetailFragment
import com.hikvision.ralrato.obj.ApproveState
import com.hikvision.ralrato.obj.MaterialType
import com.hikvision.ralrato.obj.Resolution
import com.hikvision.ralrato.obj.ShareProperty
import com.hikvision.ralrato.obj.StaticType
import com.hikvision.ralrato.obj.dto.page.Page
import com.hikvision.ralrato.obj.dto.page.PageInfo
import com.hikvision.ralrato.obj.dto.page.PlayDurationMode
import com.hikvision.ralrato.obj.dto.program.Program
import com.hikvision.ralrato.obj.dto.program.ProgramResolution
import com.hikvision.ralrato.obj.dto.terminal.RgbColor
import com.hikvision.ralrato.obj.dto.window.DurationType
import com.hikvision.ralrato.obj.dto.window.PlayDuration
import com.hikvision.ralrato.obj.dto.window.PlayItem
import com.hikvision.ralrato.obj.dto.window.Position
import com.hikvision.ralrato.obj.dto.window.Window
import com.hikvision.ralrato.obj.dto.window.WindowMaterialInfo
import com.hikvision.ralrato.ui.MainFragment
import com.hikvision.ralrato.ui.program.ReleaseFragment
import com.hikvision.ralrato.ui.program.editprogram.EditProgramFragment
import com.hikvision.ralrato.ui.schedule.ReleaseScheduleFragment
import com.hikvision.ralrato.ui.schedule.edit.ScheduleEditFragment2
import com.hikvision.ralrato.ui.schedule.edit.loop.LoopPlayScheduleSettingFragment
import com.hikvision.ralrato.widget.RalraToTimePickerView
import java.io.File
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Programs, schedules and messages while connected directly to a terminal (Room, then a push to it). */
@RunWith(RobolectricTestRunner::class)
class DirectContentJobsTest {
    /**
     * JUnit builds a new test-class instance per test method, so each test gets its own
     * DirectJobsTest and StandIns.
     */
    private val direct = DirectJobsTest()

    @After
    fun stop() = direct.stop()

    /** The app's Room database, as the app opens it. */
    private fun database() = AppModule().provideDatabase(RuntimeEnvironment.getApplication())

    /** A program kept on the phone (D mode keeps programs in the app's Room database). */
    private fun localProgram(name: String, resolution: ProgramResolution = ProgramResolution(Resolution.R_1920_1080, 1920, 1080),
                             windows: List<Window> = listOf()): Int {
        // Each call builds a new database through AppModule, closed once the insert has returned.
        val database = database()
        // Passed id 0; the tests use the Int inside the Success result to look the program up on
        // the terminal and in Room.
        val program = Program(0, name, "", ShareProperty.PUBLIC, ApproveState.APPROVED, "", orgNo = 0, modeTime = null,
            resolution = resolution).apply {
            // One page holding the given windows, with PlayDurationMode.Loop; the default of no
            // windows gives an empty page.
            pageList = listOf(Page(1, PageInfo("Page", RgbColor(0), PlayDurationMode.Loop, 0, 0, 0, null, 0, null), windows))
        }
        // The cast fails the test if the insert returned anything but Result.Success.
        return (DatabaseManager(database).insertProgram(program) as Result.Success).value.also { database.close() }
    }

    private fun card(app: Start, name: String): ProgramListItemBinding {
        assertTrue(app.waitFor { name in app.texts() })
        // The binding is found from the label's view, so the label must sit inside a data-bound
        // card.
        return DataBindingUtil.findBinding(app.labelled<TextView>(name)!!)!!
    }

    /** A full-screen window showing the picture [file] of the phone, as material [materialNo]. */
    private fun pictureWindow(file: File, materialNo: Int) = Window(1, Position(0, 0, 1080, 1920), 1,
        WindowMaterialInfo(MaterialType.Static, StaticType.Picture),
        listOf(PlayItem(1, materialNo, PlayDuration(DurationType.SelfDefine, 10), filePath = file.path)), null)

    @Test
    fun quickReleaseSendsTheProgramToTheTerminal() {
        // 2048 bytes from it.toByte(), which wraps: index 200 becomes -56. The bytes are compared
        // with the terminal's files byte for byte below.
        val picture = File(RuntimeEnvironment.getApplication().filesDir, "harbour.jpg").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        val id = localProgram("Lobby", windows = listOf(pictureWindow(picture, 1)))
        val app = direct.loggedIn()
        val terminal = direct.standIns.terminals[0]
        card(app, "Lobby").iconLeft.performClick()
        // Release must also be enabled, not only the screen shown, before it is tapped.
        assertTrue(app.waitFor { app.current() is ReleaseFragment && app.labelled<Button>("Release")?.isEnabled == true })
        app.click("Release")
        // Waits for both the program and the schedule, since they may arrive separately.
        assertTrue(app.waitFor { terminal.programs.containsKey(id) && terminal.schedule != null })
        assertEquals(listOf(id), terminal.schedule!!.loopSchedule!!.programNoList)
        assertEquals("Lobby", terminal.programs.getValue(id).programName)
        // then the picture of its window
        assertTrue(app.waitFor { terminal.files.values.any { it.contentEquals(picture.readBytes()) } })
    }

    @Test
    fun insertPlaysTheProgramOnTheTerminal() {
        val id = localProgram("Lobby")
        val app = direct.loggedIn()
        val terminal = direct.standIns.terminals[0]
        card(app, "Lobby").iconLeft.performClick()
        assertTrue(app.waitFor { app.current() is ReleaseFragment && app.labelled<Button>("Release")?.isEnabled == true })
        (app.labelled<TextView>("Play type")!!.parent as View).performClick()
        // Position 1 of the dialog's list is chosen; the next wait expects it to be Insert play.
        ShadowDialog.getLatestDialog().findViewById<ListView>(R.id.list).performItemClick(null, 1, 1)
        assertTrue(app.waitFor { "Insert play" in app.texts() })
        (app.labelled<TextView>("End time")!!.parent as View).performClick()
        app.labelled<TextView>("OK", dialogRoot())!!.performClick()
        app.click("Release")
        assertTrue(app.waitFor { terminal.insertPlay != null && terminal.programs.containsKey(id) })
        // Only the program-name prefix and underscore are checked; the rest of the task name is
        // not.
        assertTrue(terminal.insertPlay!!.taskName!!.startsWith("Lobby_"))
    }

    @Test
    fun aSavedScheduleIsPublishedToTheTerminal() {
        // a portrait program: a new schedule's screen type
        val id = localProgram("Lobby", ProgramResolution(Resolution.R_1080_1920, 1080, 1920))
        val app = direct.loggedIn()
        val terminal = direct.standIns.terminals[0]
        app.click("Schedules")
        app.newSchedule("Loop A")
        app.loopProgramPicker()
        assertTrue(app.waitFor { "Lobby" in app.texts() })
        (app.labelled<TextView>("Lobby")!!.parent as ViewGroup).getChildAt(0).performClick()
        app.click("OK")
        assertTrue(app.waitFor { app.current() is LoopPlayScheduleSettingFragment && "Lobby" in app.texts() })
        app.click("OK")
        assertTrue(app.waitFor { app.current() is ScheduleEditFragment2 && "Edited" in app.texts() })
        app.click("Save")
        assertTrue(app.waitFor { app.current() is MainFragment && "Loop A" in app.texts() })
        // on the phone, then released from its card
        val icons = ArrayList<View>()
        app.root().findViewsWithText(icons, "Schedule", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        // Several views carry the Schedule description; generateSequence walks each one's parents
        // to keep the first that sits in a RecyclerView, the card's icon.
        icons.first { v -> generateSequence(v.parent) { it.parent }.any { it is RecyclerView } }.performClick()
        assertTrue(app.waitFor { app.current() is ReleaseScheduleFragment })
        app.click("Release")
        // The schedule is matched by name, and its program must have reached the terminal too.
        assertTrue(app.waitFor { terminal.schedule?.scheduleName == "Loop A" && terminal.programs.containsKey(id) })
        assertEquals(listOf(id), terminal.schedule!!.loopSchedule!!.programNoList)
    }

    @Test
    fun anEditedProgramIsSavedOnThePhone() {
        val id = localProgram("Lobby")
        val app = direct.loggedIn()
        card(app, "Lobby").container.performClick()
        // waitFor is tried up to three times; any stops at the first success.
        assertTrue((1..3).any { app.waitFor { app.current() is EditProgramFragment && "Lobby" in app.texts() } })
        app.type("Lobby", "Hall")
        app.click("Save")
        assertTrue(app.waitFor { app.current() is MainFragment && "Hall" in app.texts() })
        // Read back through a fresh database that is closed inside also, once the program is
        // fetched.
        assertEquals("Hall", (database().let { DatabaseManager(it).getProgram(id).also { _ -> it.close() } } as Result.Success).value.programName)
    }

    /** A new program (scrolling text in every window of the first template) goes to Room, its picture to program_<id>.jpg. */
    @Test
    fun aNewProgramIsKeptOnThePhone() {
        val app = direct.loggedIn()
        app.giveSimpleText(app.windows(app.newProgram("Welcome")))
        app.click("Save")
        // The first Save leads to ProgramDetailFragment; the second returns to MainFragment.
        assertTrue(app.waitFor { app.current() is ProgramDetailFragment })
        app.click("Save")
        assertTrue(app.waitFor { app.current() is MainFragment && "Welcome" in app.texts() })
        val database = database()
        // Only ids 1 to 9 are queried, so the new program's id must fall in that range; single
        // fails on zero or several programs named Welcome.
        val program = (DatabaseManager(database).getPrograms((1..9).toList()) as Result.Success).value.single { it.programName == "Welcome" }
        database.close()
        val snapshots = AppModule().provideDirectProgramSnapshotDir(RuntimeEnvironment.getApplication())
        // File.length() is 0 while the file is missing, so the wait covers both a late and an
        // empty snapshot.
        assertTrue(app.waitFor { File(snapshots, "program_${program.id}.jpg").length() > 0 })
    }

    /** Opens the text message screen from the program tab. */
    private fun messageScreen(app: Start) {
        // The program list is taken as MainFragment's first child fragment; its add icon opens the
        // message screen.
        val list = (app.current() as MainFragment).fragments[0] as ProgramListFragment
        ProgramListFragment.bindingOf(list).addIcon.performClick()
        assertTrue(app.waitFor { app.current() is PostMessageFragment })
    }

    @Test
    fun aTextMessageShowsOnTheTerminal() {
        val app = direct.loggedIn()
        val terminal = direct.standIns.terminals[0]
        messageScreen(app)
        app.type("Message name", "Closing")
        // without its content it is refused and nothing is sent; with it, it is sent
        app.click("Send")
        assertTrue(app.waitFor { ShadowToast.getTextOfLatestToast() == "The content cannot be empty." })
        // The refused send must leave the terminal without an insert play.
        assertEquals(null, terminal.insertPlay)
        app.type("Enter the message", "Doors close at six")
        app.root().findViewById<TextView>(R.id.endTime).performClick()
        val sheet = dialogRoot()
        app.waitFor { ShadowDialog.getLatestDialog().isShowing }
        // The end time is set two hours after now before OK is tapped.
        findPicker(sheet)!!.date = DateTime().plusHours(2)
        app.labelled<TextView>("OK", sheet)!!.performClick()
        app.click("Send")
        assertTrue(app.waitFor { terminal.insertPlay != null })
        // The terminal's task name must equal the typed message name.
        assertEquals("Closing", terminal.insertPlay!!.taskName)
    }

    /**
     * Depth-first over children in index order: returns the first RalraToTimePickerView found, or
     * null if none is under the view.
     */
    private fun findPicker(view: View): RalraToTimePickerView? = when (view) {
        is RalraToTimePickerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findPicker(view.getChildAt(it)) }
        else -> null
    }
}
