/*
 * Drives the app under Robolectric through choosing window media from the server library. Each
 * test adds a static material to standIns.platform, opens a program canvas through Start, clicks a
 * window, picks a media type in the popup and selects the first item in SelectMaterialFragment.
 * The picture and video tests then wait for the matching setting fragment to list one window
 * material, confirm it, and check that the canvas view model holds a PicturesProgramVo or
 * VideosProgramVo naming that material. The sound test fills two windows of template 1 with video
 * and expects a toast when Sound is clicked for the second. Every app.waitFor result is asserted,
 * so a screen that never appears fails the test.
 */
package com.hikvision.infopub

import androidx.recyclerview.widget.RecyclerView
import app.material.picker.StaticMaterialAdapter
import com.hikvision.focsign.mobile.R
import com.hikvision.infopub.ui.program.editprogram.ProgramContentFragment
import com.hikvision.infopub.ui.program.selectmaterial.SelectMaterialFragment
import com.hikvision.ralrato.obj.ApproveState
import com.hikvision.ralrato.obj.MaterialType
import com.hikvision.ralrato.obj.ShareProperty
import com.hikvision.ralrato.obj.StaticType
import com.hikvision.ralrato.obj.dto.material.Material
import com.hikvision.ralrato.obj.dto.material.StaticMaterial
import com.hikvision.ralrato.obj.vo.program.PicturesProgramVo
import com.hikvision.ralrato.obj.vo.program.VideosProgramVo
import com.hikvision.ralrato.ui.program.setting.media.PictureProgramSettingFragment
import com.hikvision.ralrato.ui.program.setting.media.VideoProgramSettingFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.StandIns

/** A window of the page canvas takes pictures or videos from the server library. */
@RunWith(RobolectricTestRunner::class)
class WindowMediaJobsTest {
    /**
     * JUnit 4 builds a new instance for each test, so each test starts its own StandIns, and
     * stop() ends it after that test.
     */
    private val standIns = StandIns.start(route = true)

    @After
    fun stop() = standIns.stop()

    /**
     * Adds, as "admin", an approved public static material with file size 10; each test calls it
     * before canvas(), so the material is in place before the library is opened.
     */
    private fun material(name: String, type: StaticType) = standIns.platform.addMaterial(Material(0, name, MaterialType.Static,
        ApproveState.APPROVED, ShareProperty.PUBLIC, null, null, 1, false, StaticMaterial(type, fileSize = 10L), null), "admin", null, null)

    /** Logs in and creates a program from the template at [template] of the list: the page canvas shows. */
    private fun canvas(template: Int = 0): Pair<Start, ProgramContentFragment> {
        val app = Start().also { it.logIn("admin", "Admin12345") }
        return app to app.newProgram("Welcome", template)
    }

    /** Clicks window [index] of the canvas, picks [type] and selects the first material of the server library. */
    private fun pickFromLibrary(app: Start, content: ProgramContentFragment, index: Int, type: String) {
        app.windows(content)[index].performClick()
        app.pickInPopup(type)
        // These are lambdas, not values, so every waitFor poll looks again at the current fragment
        // and its attached rows; the video tests look for the same StaticPictureHolder type.
        val list = { app.current()?.view?.findViewById<RecyclerView>(R.id.materialList) }
        val first = { list()?.let { l -> (0 until l.childCount).map { l.getChildViewHolder(l.getChildAt(it)) }
            .filterIsInstance<StaticMaterialAdapter.StaticPictureHolder>().firstOrNull() } }
        assertTrue(app.waitFor { app.current() is SelectMaterialFragment && first() != null })
        first()!!.binding.numberImage.performClick()
        assertTrue(app.waitFor { "1 selected" in app.texts() })
        app.click("OK")
    }

    private fun windowItems(content: ProgramContentFragment) = ProgramContentFragment.viewModelFrom(content).windowVos.values.map { it.windowItem }

    @Test
    fun aPictureWindowKeepsThePictureChosenInItsSettings() {
        material("Harbour", StaticType.Picture)
        val (app, content) = canvas()
        pickFromLibrary(app, content, 0, "Picture")
        assertTrue(app.waitFor { app.current() is PictureProgramSettingFragment && "Window material (1)" in app.texts() })
        app.click("OK")
        assertTrue(app.waitFor {
            // as? gives null for any other window type, so only a picture window whose material
            // names are exactly Harbour passes.
            app.current() === content && windowItems(content).any { (it as? PicturesProgramVo)?.materialList?.map { m -> m.materialName } == listOf("Harbour") }
        })
    }

    @Test
    fun aVideoWindowKeepsTheVideoChosenInItsSettings() {
        material("Trailer", StaticType.Video)
        val (app, content) = canvas()
        pickFromLibrary(app, content, 0, "Video")
        assertTrue(app.waitFor { app.current() is VideoProgramSettingFragment && "Window material (1)" in app.texts() })
        app.click("OK")
        assertTrue(app.waitFor {
            app.current() === content && windowItems(content).any { (it as? VideosProgramVo)?.materialList?.map { m -> m.materialName } == listOf("Trailer") }
        })
    }

    @Test
    fun aSecondVideoWindowWithSoundIsRefused() {
        material("Trailer", StaticType.Video)
        // Template 1 is used because the test needs a second window at index 1.
        val (app, content) = canvas(template = 1)
        pickFromLibrary(app, content, 0, "Video")
        assertTrue(app.waitFor { app.current() is VideoProgramSettingFragment })
        app.click("Sound")
        app.click("OK")
        assertTrue(app.waitFor { app.current() === content })
        pickFromLibrary(app, content, 1, "Video")
        assertTrue(app.waitFor { app.current() is VideoProgramSettingFragment })
        app.click("Sound")
        assertTrue(app.waitFor { ShadowToast.getTextOfLatestToast()?.toString() == "Only one window can play sound." })
    }
}
