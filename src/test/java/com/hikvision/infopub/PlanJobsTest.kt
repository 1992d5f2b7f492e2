package com.hikvision.infopub

import android.view.View
import android.widget.AbsListView
import android.widget.TextView
import com.hikvision.ralrato.obj.ReleaseInfoType
import com.hikvision.ralrato.obj.TaskReleaseState
import com.hikvision.ralrato.ui.plan.PlanDetailFragment
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandIns

/** Release plans and insert messages (F1–F4, G1), from the app's start, against the stand-ins. */
@RunWith(RobolectricTestRunner::class)
class PlanJobsTest {
    private val standIns = StandIns.start(route = true)

    @After
    fun stop() = standIns.stop()

    /** Two plans on one terminal, the evening one failed; the app logged in and on the plan tab. */
    private fun plansTab(): Start {
        val terminal = standIns.store.addTerminal("Lobby", "SN1", "192.168.43.1", 8000, null, standIns.terminals[0]).terminal.id
        standIns.store.addPlan(0, listOf(terminal), null, "Morning plan", ReleaseInfoType.SCHEDULE_RELEASE)
        val evening = standIns.store.addPlan(0, listOf(terminal), null, "Evening plan", ReleaseInfoType.SCHEDULE_RELEASE)
        standIns.store.plans.getValue(evening).terminalStates[terminal] = TaskReleaseState.FAILED
        val app = Start()
        app.logIn("admin", "Admin12345")
        app.click("Plans")
        assertTrue(app.waitFor { app.texts().containsAll(listOf("Morning plan", "Evening plan")) })
        return app
    }

    /** Clicks the row, list item or other clickable view that holds the text [label]. */
    private fun tap(app: Start, label: String) {
        var view: View = app.labelled<TextView>(label)!!
        while (!view.hasOnClickListeners() && view.parent !is AbsListView) view = view.parent as View
        val list = view.parent as? AbsListView
        if (list != null) list.performItemClick(view, list.getPositionForView(view), 0) else view.performClick()
        app.waitFor { true }
    }

    @Test
    fun thePlanTabListsPlansAndFiltersThemByState() {
        val app = plansTab()
        tap(app, "Status")
        app.waitFor { app.labelled<TextView>("Failed") != null }
        tap(app, "Failed")
        assertTrue(app.waitFor { !app.texts().contains("Morning plan") })
        assertTrue(app.texts().contains("Evening plan"))
    }

    @Test
    fun aPlanOpensWithItsTerminalsByState() {
        val app = plansTab()
        tap(app, "Evening plan")
        assertTrue(app.waitFor { app.current() is PlanDetailFragment })
        assertTrue(app.texts().contains("Task type: Schedule release"))
        tap(app, app.texts().first { it.startsWith("Failed") })
        assertTrue(app.waitFor { app.texts().contains("Lobby") })
        tap(app, "Release again")
        assertTrue(app.waitFor { standIns.store.plans.values.all { TaskReleaseState.FAILED !in it.terminalStates.values } })
    }

    @Test
    fun aReleasingTerminalIsCancelledFromThePlan() {
        val app = plansTab()
        val morning = standIns.store.plans.values.first { it.plan.releaseName == "Morning plan" }
        morning.terminalStates.replaceAll { _, _ -> TaskReleaseState.RELEASING }
        tap(app, "Morning plan")
        assertTrue(app.waitFor { app.texts().contains("Lobby") })
        tap(app, "Cancel")
        assertTrue(app.waitFor { TaskReleaseState.CANCEL in morning.terminalStates.values })
    }
}
