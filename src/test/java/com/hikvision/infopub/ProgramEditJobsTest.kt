package com.hikvision.infopub

import android.widget.TextView
import androidx.databinding.DataBindingUtil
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
import com.hikvision.ralrato.ui.program.editprogram.EditProgramFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandIns

/** The program editor jobs (D5–D7), from the app's start, against the platform stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProgramEditJobsTest {
    private val standIns = StandIns.start(route = true)

    @After
    fun stop() = standIns.stop()

    private fun program(name: String) = standIns.platform.addProgram(
        Program(0, name, "", ShareProperty.PUBLIC, ApproveState.NOT_APPROVE, null, orgNo = 1, modeTime = null,
            resolution = ProgramResolution(Resolution.R_1920_1080, 1920, 1080)).apply {
            pageList = listOf(Page(1, PageInfo("Page", RgbColor(0), PlayDurationMode.Loop, 0, 0, 0, null, 0, null), listOf()))
        }
    )

    private fun loggedIn() = Start().also { it.logIn("admin", "Admin12345") }

    /** Opens the editor of [name] from its card in the program list. */
    private fun edit(app: Start, name: String) {
        assertTrue(app.waitFor { name in app.texts() })
        DataBindingUtil.findBinding<ProgramListItemBinding>(app.labelled<TextView>(name)!!)!!.container.performClick()
        assertTrue(app.waitFor { app.current() is EditProgramFragment && name in app.texts() })
    }

    @Test
    fun d7SavingAnEditedProgramUpdatesIt() {
        val id = program("Lobby")
        val app = loggedIn()
        edit(app, "Lobby")
        app.type("Lobby", "Hall")
        app.click("Save")
        assertTrue(app.waitFor { standIns.store.programs.getValue(id).programName == "Hall" })
    }
}
