package com.hikvision.infopub

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.infopub.ui.terminal.MultiOperateFragment
import com.hikvision.infopub.ui.terminal.TerminalDetailFragment
import com.hikvision.infopub.ui.terminal.TerminalSearchFragment
import com.hikvision.ralrato.widget.StateButton
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.OnlineState
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandIns

/** Jobs C1-C5: terminals on the platform, driven from the app's start against the platform stand-in. */
@RunWith(RobolectricTestRunner::class)
class TerminalJobsTest {
    private lateinit var standIns: StandIns
    private lateinit var app: Start

    @Before
    fun start() {
        standIns = StandIns.start(route = true)
        standIns.store.addTerminal("Hall", "SN-HALL", "10.0.0.5", 8000, null, null).terminal.let {
            standIns.store.terminals[it.id]!!.terminal = it.copy(onlineState = OnlineState.ONLINE)
        }
        standIns.store.addTerminal("Lobby", "SN-LOBBY", "10.0.0.6", 8000, null, null)
        app = Start().openTab("Terminals")
        app.waitFor { "Hall" in app.texts() }
    }

    @After
    fun stop() = standIns.stop()

    private fun record(name: String) = standIns.store.terminals.values.first { it.terminal.terminalName == name }

    /** Picks the row of [list] that shows [label]. */
    private fun pick(list: ListView, label: String) {
        val i = (0 until list.adapter.count).first { label in app.texts(list.adapter.getView(it, null, list)) }
        list.performItemClick(null, i, i.toLong())
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun c1ListFilterAndCount() {
        assertTrue(app.texts().containsAll(listOf("Hall", "Lobby", "Online: 1/2")))
        var item: View = app.labelled<TextView>("Network")!!
        while (item.parent !is StateButton) item = item.parent as View
        item.performClick()
        pick(app.root().findViewById(R.id.listView), "Offline")
        assertTrue(app.waitFor { "Hall" !in app.texts() && "Lobby" in app.texts() })
    }

    @Test
    fun c2PowerOffFromMenu() {
        val row = app.labelled<TextView>("Hall")!!.parent.parent as View
        row.findViewById<View>(R.id.moreClick).performClick()
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        pick(menu.contentView.findViewById(R.id.list), "Power off")
        app.labelled<TextView>("OK", ShadowDialog.getLatestDialog().window!!.decorView)!!.performClick()
        assertTrue(app.waitFor { !record("Hall").powerOn })
    }

    @Test
    fun c4DetailWithScreenshot() {
        var row: View = app.labelled<TextView>("Hall")!!
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        assertTrue("${app.current()} ${app.texts()}", app.waitFor { app.current() is TerminalDetailFragment && "V1.0.0" in app.texts() })
        assertTrue(app.texts().contains("Decoding touch terminal"))
    }

    @Test
    fun c3SearchAndPowerOff() {
        app.click("Search terminal")
        assertTrue(app.waitFor { app.current() is TerminalSearchFragment })
        app.type("Search", "Hal")
        app.labelled<EditText>("Hal")!!.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(app.waitFor { "Hall" in app.texts() && "Lobby" !in app.texts() })
        val row = app.labelled<TextView>("Hall")!!.parent.parent as View
        row.findViewById<View>(R.id.moreClick).performClick()
        pick(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById(R.id.list), "Power off")
        assertTrue(app.waitFor { !record("Hall").powerOn })
    }

    @Test
    fun c5BatchPowerOff() {
        app.click("Batch")
        assertTrue("${app.current()} ${app.texts()}", app.waitFor { app.current() is MultiOperateFragment && "Hall" in app.texts() })
        var row: View = app.labelled<TextView>("Hall")!!
        while (row.parent !is RecyclerView) row = row.parent as View
        row.touchables.first { it is android.widget.CompoundButton }.performClick()
        app.click("Power off")
        app.labelled<TextView>("OK", ShadowDialog.getLatestDialog().window!!.decorView)!!.performClick()
        assertTrue(app.waitFor { !record("Hall").powerOn })
    }
}
