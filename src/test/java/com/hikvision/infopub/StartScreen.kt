package com.hikvision.infopub

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.popup.SingleCheckedPopup
import app.program.release.ProgramListFragment
import app.prefs.AppPreferences
import com.hikvision.focsign.mobile.R
import com.hikvision.infopub.ui.program.editprogram.ProgramContentFragment
import com.hikvision.infopub.ui.program.setting.SimpleTextProgramSettingFragment
import com.hikvision.infopub.ui.schedule.edit.SelectProgramFragment
import com.hikvision.infopub.ui.terminal.select.TerminalSelectFragment
import com.hikvision.ralrato.ui.schedule.edit.ScheduleEditFragment2
import com.hikvision.ralrato.ui.schedule.edit.loop.LoopPlayScheduleSettingFragment
import com.hikvision.ralrato.ui.MainFragment
import com.hikvision.ralrato.widget.RalraToTimePickerView
import com.hikvision.ralrato.widget.program.ProgramPageView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import standin.StandIns
import java.io.File
import java.time.Duration

/** The window of the dialog shown last. */
fun dialogRoot(): View = ShadowDialog.getLatestDialog().window!!.decorView

/**
 * The start command (see the README): runs the real [MainActivity] under Robolectric against the stand-ins and
 * writes what the screen shows to target/screen.txt (its texts) and target/screen.png. The system property
 * "screen" picks where to stop: guide (first run), login, main (logged in to the platform stand-in).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartScreen {

    @Test
    fun show() {
        val screen = System.getProperty("screen", "login")
        val standIns = StandIns.start(route = true)
        try {
            val app = Start(firstRun = screen == "guide")
            if (screen == "main") app.logIn(standIns.settings.userName, standIns.settings.password)
            app.write(File("target"))
        } finally {
            standIns.stop()
        }
    }
}

/** The app started from its launcher activity, driven as a person would, for the start command and the tests. */
class Start(firstRun: Boolean = false) {
    val controller: ActivityController<MainActivity>
    val activity: MainActivity

    init {
        if (!firstRun) AppPreferences(RuntimeEnvironment.getApplication(), "info_pub").versionCode = 21
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        waitFor { current() !is com.hikvision.ralrato.ui.SplashFragment }
    }

    /** The fragment the navigation graph shows. */
    fun current(): Fragment? =
        (activity.supportFragmentManager.primaryNavigationFragment as? NavHostFragment)?.childFragmentManager?.primaryNavigationFragment
            ?: (activity.supportFragmentManager.primaryNavigationFragment as? NavHostFragment)?.childFragmentManager?.fragments?.lastOrNull()

    /** Runs the main looper (and lets the app's worker threads run) until [done] or 10 s. */
    fun waitFor(done: () -> Boolean): Boolean {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(50)
        }
        return false
    }

    fun root(): View = activity.window.decorView

    /** The visible view whose text or hint is [label]. */
    fun <T : TextView> labelled(label: String, view: View = root()): T? = when {
        view.visibility != View.VISIBLE -> null
        view is TextView && (view.text?.toString() == label || view.hint?.toString() == label) ->
            @Suppress("UNCHECKED_CAST") (view as T)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { labelled<T>(label, view.getChildAt(it)) }
        else -> null
    }

    /** Types [text] into the field whose hint or text is [label]. */
    fun type(label: String, text: String) {
        labelled<TextView>(label)!!.text = text
    }

    /** Clicks the view whose text is [label]. */
    fun click(label: String) {
        waitFor { labelled<TextView>(label) != null }
        labelled<TextView>(label)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** Logs in on the login screen to the platform stand-in (any address off this machine is routed to it). */
    fun logIn(user: String, password: String, address: String = "10.1.2.3", port: String = "8000") {
        // the screen fills its fields from the saved login (port 80 at first) before a person types
        waitFor { current() is com.hikvision.infopub.ui.user.LoginFragment && labelled<TextView>("Port")?.text?.isNotEmpty() == true }
        type("Server address", address)
        labelled<TextView>("Port")!!.text = port
        type("User name", user)
        type("Password", password)
        click("Log in")
        waitFor { current() !is com.hikvision.infopub.ui.user.LoginFragment }
    }

    /** Logs in to the platform stand-in with its default account (over the SDK, or JSON on port 80) and opens the main screen's tab [tab]. */
    fun openTab(tab: String, port: String = "8000") = apply {
        logIn("admin", "Admin12345", port = port)
        click(tab)
    }

    /** Logs in and opens the schedule tab, which lists [name] (null: an empty tab). */
    fun scheduleTab(name: String?) = openTab("Schedules").also {
        val shown = waitFor { name in texts() || name == null && labelled<TextView>("Search schedule") != null }
        assertTrue("${current()} ${texts()}", shown)
    }

    /** On the schedule tab, opens the editor of a new schedule from the tab's create icon and names it [name] (null: unnamed). */
    fun newSchedule(name: String?) {
        val icons = ArrayList<View>()
        assertTrue(waitFor { icons.apply { clear(); root().findViewsWithText(this, "Create schedule", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.isNotEmpty() })
        icons.single().performClick()
        assertTrue(waitFor { current() is ScheduleEditFragment2 })
        if (name != null) type("Enter a name", name)
    }

    /** From a new loop schedule's editor, opens its content and the program picker of a new entry. */
    fun loopProgramPicker() {
        (labelled<TextView>("Schedule content")!!.parent as View).performClick()
        assertTrue(waitFor { current() is LoopPlayScheduleSettingFragment })
        val list = current()!!.requireView().findViewById<RecyclerView>(com.hikvision.ralrato.R.id.list)
        waitFor { list.childCount > 0 }
        list.getChildAt(list.childCount - 1).performClick()
        assertTrue(waitFor { current() is SelectProgramFragment })
    }

    /** From the main screen's program tab, names a new program [name] and picks its template [template]: its page canvas shows. */
    fun newProgram(name: String, template: Int = 0): ProgramContentFragment {
        nameNewProgram(name)
        return pickTemplate(template)
    }

    /** Starts a program named [name] from the program list: the template list shows. */
    fun nameNewProgram(name: String) {
        assertTrue(waitFor { current() is MainFragment })
        ProgramListFragment.bindingOf((current() as MainFragment).fragments[0] as ProgramListFragment).refreshIcon.performClick()
        waitFor { labelled<TextView>("Enter a name") != null }
        type("Enter a name", name)
        click("Next")
    }

    /** Picks template [template] of the template list shown: its page canvas shows. */
    fun pickTemplate(template: Int = 0): ProgramContentFragment {
        val templates = { current()?.view?.findViewById<RecyclerView>(R.id.list) }
        assertTrue(waitFor { (templates()?.adapter?.itemCount ?: 0) > template && templates()!!.childCount > template })
        templates()!!.getChildAt(template).performClick()
        assertTrue(waitFor { (current() as? ProgramContentFragment)?.let { windows(it).isNotEmpty() } == true })
        return current() as ProgramContentFragment
    }

    /** The window views of [content]'s page canvas. */
    fun windows(content: ProgramContentFragment): List<View> =
        content.requireView().findViewById<ProgramPageView>(R.id.pageView).windowViews.values.map { it.second }

    /** Picks [label] in the choice popup that was just opened (a canvas window's kinds, say). */
    fun pickInPopup(label: String) {
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val list = dialogRoot().findViewById<ListView>(R.id.list)
        val index = (0 until list.adapter.count).first { (list.adapter.getItem(it) as SingleCheckedPopup.Item<*>).label == label }
        list.performItemClick(null, index, index.toLong())
    }

    /** Gives each of [windows] of the page canvas now shown scrolling text through its settings screen, back on the canvas. */
    fun giveSimpleText(windows: List<View>) {
        val content = current()
        windows.forEach { window ->
            window.performClick()
            pickInPopup("Simple text")
            assertTrue(waitFor { current() is SimpleTextProgramSettingFragment })
            type("Enter text", "Hello")
            click("OK")
            assertTrue(waitFor { current() === content })
        }
    }

    /** Taps the screen's "Selected terminals" row, picks every terminal the terminal picker lists, and comes back. */
    fun pickAllTerminals() {
        val screen = current()
        (labelled<TextView>("Selected terminals")!!.parent as View).performClick()
        assertTrue(waitFor { current() is TerminalSelectFragment && labelled<TextView>("Select all") != null })
        click("Select all")
        click("OK")
        assertTrue(waitFor { current() === screen })
    }

    /** Turns the wheels of the open time sheet an hour on and confirms. */
    fun pickLater() {
        waitFor { true }
        val sheet = dialogRoot()
        val picker = findPicker(sheet)!!
        picker.date = picker.date.plusHours(1)
        labelled<TextView>("OK", sheet)!!.performClick()
        waitFor { true }
    }

    private fun findPicker(view: View): RalraToTimePickerView? = when (view) {
        is RalraToTimePickerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findPicker(view.getChildAt(it)) }
        else -> null
    }

    /** In the date filter [panel] (a list's filter sheet) shown, spans from a year ago to now: the end, the start, its year a row back. */
    fun spanFromAYearAgo(panel: View) {
        labelled<TextView>("End time", panel)!!.performClick()
        labelled<TextView>("Start time", panel)!!.performClick()
        val years = panel.findViewById<View>(R.id.year)
        assertTrue(waitFor { years.isShown && years.height > 0 })
        // a tap one row (a fifth of the wheel) above its middle turns it a row back
        tapAt(years, years.width / 2f, years.height * 0.3f)
    }

    /** Puts a finger on [view] at ([x], [y]) and lifts it there. */
    fun tapAt(view: View, x: Float, y: Float) {
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        waitFor { true }
    }

    /** The views of [type] under [view], in order. */
    fun <T : View> all(type: Class<T>, view: View = root()): List<T> = when {
        type.isInstance(view) -> listOf(type.cast(view)!!)
        view is ViewGroup -> (0 until view.childCount).flatMap { all(type, view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The texts of the visible views, in order. */
    fun texts(view: View = root()): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun write(dir: File) {
        dir.mkdirs()
        val shown = current()?.javaClass?.simpleName
        File(dir, "screen.txt").writeText("screen: $shown\n" + texts().joinToString("\n") + "\n")
        val view = root()
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File(dir, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: $shown -> ${File(dir, "screen.txt").absolutePath}, screen.png")
    }
}
