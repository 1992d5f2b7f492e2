/*
 * Robolectric tests of the terminal tab. They cover the list's filters and online count, pull to
 * refresh, row menu actions (power, stop text, delete), back on an open filter sheet, the detail
 * screen and screenshot, search, and batch operations. Some run over the SDK on port 8000, others
 * over JSON on port 80. @Before seeds standIns.store with two terminals: Hall online and Lobby
 * left as added. Tests edit a record before open() to set what the app loads, or read it
 * afterwards to see what the app sent. The helpers climb from a visible label to the view a person
 * taps, and they drive popup menus through Robolectric's latest popup window.
 */
package com.hikvision.infopub

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.binding.MaterialListBinding
import com.hikvision.infopub.ui.terminal.MultiOperateFragment
import com.hikvision.infopub.ui.terminal.TerminalDetailFragment
import com.hikvision.infopub.ui.terminal.TerminalSearchFragment
import com.hikvision.ralrato.ui.MainFragment
import com.hikvision.ralrato.widget.StateButton
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.OnlineState
import com.hikvision.ralrato.obj.PlayState
import com.hikvision.ralrato.obj.dto.terminal.InsertCharacter
import com.hikvision.ralrato.obj.dto.terminal.InsertCharacterConfig
import com.hikvision.ralrato.obj.dto.terminal.InsertMessage
import com.hikvision.ralrato.obj.dto.terminal.OperateParam
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandIns

/** Terminals on the platform, driven from the app's start against the platform stand-in. */
@RunWith(RobolectricTestRunner::class)
class TerminalJobsTest {
    private lateinit var standIns: StandIns
    private lateinit var app: Start

    @Before
    fun start() {
        standIns = StandIns.start(route = true)
        standIns.store.addTerminal("Hall", "SN-HALL", "10.0.0.5", 8000, null, null).terminal.let {
            // The store keeps its own record, so the online copy has to be written back into it to
            // take effect.
            standIns.store.terminals[it.id]!!.terminal = it.copy(onlineState = OnlineState.ONLINE)
        }
        // Lobby keeps the state addTerminal gives it, which makes the count read "Online: 1/2".
        standIns.store.addTerminal("Lobby", "SN-LOBBY", "10.0.0.6", 8000, null, null)
    }

    /** Logs in (over the SDK, or JSON on port 80) and opens the terminal tab. */
    private fun open(port: String = "8000") {
        // openTab returns its Start, so app holds the logged-in driver.
        app = Start().openTab("Terminals", port)
        // The wait's result isn't checked; each test asserts its own condition.
        app.waitFor { "Hall" in app.texts() }
    }

    @After
    fun stop() = standIns.stop()

    /**
     * Looks records up by name, because ids are only known after addTerminal; it throws if no
     * terminal has that name.
     */
    private fun record(name: String) = standIns.store.terminals.values.first { it.terminal.terminalName == name }

    /** Picks the row of [list] that shows [label]. */
    private fun pick(list: ListView, label: String) {
        // Each row view is built through the adapter, so its texts can be read whether or not the
        // list has laid it out; first throws if no row shows the label.
        val i = (0 until list.adapter.count).first { label in app.texts(list.adapter.getView(it, null, list)) }
        list.performItemClick(null, i, i.toLong())
        // Runs the work the item click posts before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The list row (the view a person taps) that shows [name]. */
    private fun row(name: String): View {
        var row: View = app.labelled<TextView>(name)!!
        // Climbs to the RecyclerView's direct child, the whole row, which carries the click and
        // the more button.
        while (row.parent !is RecyclerView) row = row.parent as View
        return row
    }

    /** Sets the list's filter [item] (Play status, Network, Insert status) to [choice]. */
    private fun filter(item: String, choice: String) {
        var view: View = app.labelled<TextView>(item)!!
        // Climbs to the view directly under the StateButton, which opens the filter's choices.
        while (view.parent !is StateButton) view = view.parent as View
        view.performClick()
        // The choices appear in a ListView in the filter sheet.
        pick(app.root().findViewById(R.id.listView), choice)
    }

    /** The menu of the row of [terminal], once it offers [action]: picks it and confirms. */
    private fun act(terminal: String, action: String) {
        // Re-reads the latest popup on each call, since each tap on more opens a new one.
        val menu = { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.contentView?.findViewById<ListView>(R.id.list) }
        val offered = app.waitFor {
            // Dismisses the menu left open by the previous try before tapping more again.
            menu()?.let { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.dismiss() }
            row(terminal).findViewById<View>(R.id.moreClick).performClick()
            (0 until menu()!!.adapter.count).any { action in app.texts(menu()!!.adapter.getView(it, null, menu())) }
        }
        assertTrue("$terminal: $action", offered)
        pick(menu()!!, action)
        // Some actions ask for no confirmation, so OK is clicked only if a dialog offers it.
        app.labelled<TextView>("OK", dialogRoot())?.performClick()
    }

    /**
     * Pulls the list down as a finger does, past the distance that starts a refresh. Robolectric draws nothing, so
     * the spinner's animation, at whose end the layout calls its refresh listener, never ends: the test calls that
     * listener (the one the list's binding set) as the end of the animation does.
     */
    private fun pull() {
        val layout = app.all(SwipeRefreshLayout::class.java).single { it.isShown }
        // All events of one gesture share the same down time.
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, y: Float) =
            layout.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, layout.width / 2f, y, 0))
        touch(MotionEvent.ACTION_DOWN, 10f)
        // Ten moves of 60 px, down to y = 610, go well past the distance that starts a refresh.
        for (step in 1..10) touch(MotionEvent.ACTION_MOVE, 10f + step * 60)
        touch(MotionEvent.ACTION_UP, 610f)
        // The drag alone has to set the refreshing state, before the listener is called by hand.
        assertTrue(layout.isRefreshing)
        DataBindingUtil.findBinding<MaterialListBinding>(layout)!!.mCallback6.onRefresh()
    }

    @Test
    fun listFilterAndCount() {
        open()
        assertTrue(app.waitFor { app.texts().containsAll(listOf("Hall", "Lobby", "Online: 1/2")) })
        // Lobby is the one terminal not online, so only it stays listed.
        filter("Network", "Offline")
        assertTrue(app.waitFor { "Hall" !in app.texts() && "Lobby" in app.texts() })
    }

    @Test
    fun playFilterAndPullToRefreshOnJson() {
        // Set before open(), so the JSON list loads Lobby as not playing.
        record("Lobby").terminal = record("Lobby").terminal.copy(playState = PlayState.SCHEDULE_STOP)
        open("80")
        filter("Play status", "No schedule playing")
        assertTrue(app.waitFor { "Hall" !in app.texts() && "Lobby" in app.texts() })
        // Added after the list has loaded, so Gate can only show up through the refresh.
        standIns.store.addTerminal("Gate", "SN-GATE", "10.0.0.7", 8000, null, null).let {
            it.terminal = it.terminal.copy(playState = PlayState.SCHEDULE_STOP)
        }
        pull()
        // The refreshed list keeps the play filter: both non-playing terminals are listed.
        assertTrue(app.texts().toString(), app.waitFor { "Gate" in app.texts() && "Lobby" in app.texts() })
    }

    @Test
    fun powerOffThenOnFromMenu() {
        open()
        act("Hall", "Power off")
        // The app's command has to reach the StandIns record and flip its power flag.
        assertTrue(app.waitFor { !record("Hall").powerOn })
        act("Hall", "Power on")
        assertTrue(app.waitFor { record("Hall").powerOn })
    }

    @Test
    fun stopTextAndDelete() {
        // Seeds a text insert aimed at Hall, so Hall's menu offers Stop text.
        standIns.store.insertCharacterConfig = InsertCharacterConfig(InsertCharacter(listOf(InsertMessage(1, "Drill", "Fire drill", null)),
            null, null), OperateParam(listOf(record("Hall").terminal.id)), "Drill")
        open()
        act("Hall", "Stop text")
        // Stopping the text clears the stored config.
        assertTrue(app.waitFor { standIns.store.insertCharacterConfig == null })
        act("Lobby", "Delete")
        assertTrue(app.waitFor { "Lobby" !in app.texts() && "Hall" in app.texts() })
    }

    @Test
    fun backOnTheOpenFilterKeepsTheTerminalList() {
        open()
        var item: View = app.labelled<TextView>("Network")!!
        while (item.parent !is StateButton) item = item.parent as View
        item.performClick()
        val sheet = app.root().findViewById<View>(R.id.topSheet)
        // Waits until the sheet has fully slid in, with no translation left, before pressing back.
        assertTrue(app.waitFor { sheet.isShown && sheet.translationY == 0f })
        app.activity.onBackPressedDispatcher.onBackPressed()
        // The terminal list is the third tab fragment.
        val list = (app.current() as MainFragment).fragments[2]
        // Back has to close the sheet without hiding the terminal list.
        val shown = app.waitFor { !list.isHidden && app.texts().containsAll(listOf("Hall", "Lobby")) }
        assertTrue("hidden: ${list.isHidden} ${app.texts()}", shown)
    }

    @Test
    fun detailWithScreenshot() {
        open()
        row("Hall").performClick()
        assertTrue("${app.current()} ${app.texts()}", app.waitFor { app.current() is TerminalDetailFragment && "V1.0.0" in app.texts() })
        assertTrue(app.texts().contains("Decoding touch terminal"))
    }

    @Test
    fun removedTerminalIsNamedOnJson() {
        open("80")
        // Removed after the list has loaded, so the row is still there to tap while the server no
        // longer knows the id.
        standIns.store.terminals.remove(record("Hall").terminal.id)
        row("Hall").performClick()
        assertTrue(app.waitFor { ShadowToast.getTextOfLatestToast() == "Invalid terminal ID." })
    }

    @Test
    fun screenshotOnJson() {
        open("80")
        row("Hall").performClick()
        assertTrue(app.waitFor { app.current() is TerminalDetailFragment })
        // The screenshot view is found by its content description.
        val screen = app.all(ImageView::class.java).single { it.contentDescription == "Screen" }
        // the stand-in's screenshot is 16:9 (the placeholder is square)
        assertTrue(app.waitFor { (screen.drawable as? BitmapDrawable)?.bitmap?.let { it.width > it.height } == true })
    }

    @Test
    fun searchPowerOffAndOpenResult() {
        open()
        app.click("Search terminal")
        assertTrue(app.waitFor { app.current() is TerminalSearchFragment })
        app.type("Search", "Hal")
        // After typing, the field is matched by its text "Hal"; the editor action runs the search.
        app.labelled<EditText>("Hal")!!.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(app.waitFor { "Hall" in app.texts() && "Lobby" !in app.texts() })
        row("Hall").findViewById<View>(R.id.moreClick).performClick()
        // The menu is opened once and picked directly, without act's retries or a confirmation.
        pick(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById(R.id.list), "Power off")
        assertTrue(app.waitFor { !record("Hall").powerOn })
        row("Hall").performClick()
        assertTrue(app.waitFor { app.current() is TerminalDetailFragment && "V1.0.0" in app.texts() })
    }

    @Test
    fun batchPowerOff() {
        open()
        app.click("Batch")
        assertTrue("${app.current()} ${app.texts()}", app.waitFor { app.current() is MultiOperateFragment && "Hall" in app.texts() })
        // The row's first CompoundButton is its selection box.
        row("Hall").touchables.first { it is android.widget.CompoundButton }.performClick()
        app.click("Power off")
        app.labelled<TextView>("OK", dialogRoot())!!.performClick()
        assertTrue(app.waitFor { !record("Hall").powerOn })
    }

    @Test
    fun batchRestartOfTheFilteredListOnJson() {
        // Hall starts powered off, so the restart's effect can be seen as powerOn becoming true.
        record("Hall").powerOn = false
        open("80")
        // Only Hall is online, so the filter hides Lobby.
        filter("Network", "Online")
        assertTrue(app.waitFor { "Lobby" !in app.texts() })
        app.click("Batch")
        assertTrue(app.waitFor { app.current() is MultiOperateFragment && "Hall" in app.texts() })
        // The batch screen lists only the filtered terminals.
        assertTrue(app.texts().toString(), "Lobby" !in app.texts())
        row("Hall").touchables.first { it is android.widget.CompoundButton }.performClick()
        app.click("Restart")
        app.labelled<TextView>("OK", dialogRoot())!!.performClick()
        assertTrue(app.waitFor { record("Hall").powerOn })
    }
}
