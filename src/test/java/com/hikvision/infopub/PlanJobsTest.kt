package com.hikvision.infopub

import com.hikvision.ralrato.obj.ReleaseInfoType
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.StandIns

/** Release plans and insert messages (F1–F4, G1), from the app's start, against the stand-ins. */
@RunWith(RobolectricTestRunner::class)
class PlanJobsTest {
    private val standIns = StandIns.start(route = true)

    @After
    fun stop() = standIns.stop()

    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()

    @Test
    fun explore() {
        val terminal = standIns.store.addTerminal("Lobby", "SN1", "192.168.43.1", 8000, null, standIns.terminals[0]).terminal.id
        standIns.store.addPlan(0, listOf(terminal), null, "Morning plan", ReleaseInfoType.SCHEDULE_RELEASE)
        val app = Start()
        app.logIn("admin", "Admin12345")
        app.click("Plans")
        app.waitFor { app.texts().contains("Morning plan") }
        println("TEXTS " + app.texts())
        app.click("Morning plan")
        println("DETAIL " + app.waitFor { app.current() is com.hikvision.ralrato.ui.plan.PlanDetailFragment } + " " + app.current())
        app.waitFor { false }
        println("TEXTS " + app.texts())
    }
}
