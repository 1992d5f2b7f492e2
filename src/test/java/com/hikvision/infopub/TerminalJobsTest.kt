package com.hikvision.infopub

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.OnlineState
import com.hikvision.ralrato.obj.PlayState
import org.junit.After
import org.junit.Assert.assertEquals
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
        app = Start()
        app.logIn(standIns.settings.userName, standIns.settings.password)
        app.click("Terminals")
        app.waitFor { "Hall" in app.texts() }
    }

    @After
    fun stop() = standIns.stop()

    private fun record(name: String) = standIns.store.terminals.values.first { it.terminal.terminalName == name }

    @Test
    fun c1ListFilterAndCount() {
        println(app.texts())
        assertTrue(app.texts().containsAll(listOf("Hall", "Lobby", "Online: 1/2")))
    }
}
