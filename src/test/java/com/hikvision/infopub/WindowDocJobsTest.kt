/*
 * Tests the program editor's document, PDF and web windows end to end. Each test logs in, creates
 * a program with its page canvas, turns a window into a kind picked from a popup, fills it through
 * the material chooser, and then checks the window value held in the editor's view model.
 * Materials are added to standIns.platform before the editor opens, so the chooser can list them.
 * backOnCanvas requires the flow to return to the same ProgramContentFragment instance. The web
 * test also saves the program and reads it back from standIns.store.
 */
package com.hikvision.infopub

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.material.picker.StaticMaterialAdapter
import com.hikvision.focsign.mobile.R
import com.hikvision.infopub.ui.program.editprogram.ProgramContentFragment
import com.hikvision.infopub.ui.program.programdetail.ProgramDetailFragment
import com.hikvision.infopub.ui.program.selectmaterial.SelectMaterialFragment
import com.hikvision.infopub.ui.program.setting.PdfProgramSettingFragment
import com.hikvision.ralrato.obj.ApproveState
import com.hikvision.ralrato.obj.MaterialType
import com.hikvision.ralrato.obj.ShareProperty
import com.hikvision.ralrato.obj.StaticType
import com.hikvision.ralrato.obj.dto.material.Material
import com.hikvision.ralrato.obj.dto.material.StaticMaterial
import com.hikvision.ralrato.obj.vo.program.PDFProgramVo
import com.hikvision.ralrato.obj.vo.program.TxtProgramVo
import com.hikvision.ralrato.obj.vo.program.WebProgramVo
import com.hikvision.ralrato.ui.program.setting.TxtProgramSettingFragment
import com.hikvision.ralrato.ui.program.setting.WebProgramSettingFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.StandIns

/** The document, PDF and web-address windows of the page canvas, against the platform stand-in. */
@RunWith(RobolectricTestRunner::class)
class WindowDocJobsTest {
    /**
     * This is created with each test instance and started with route = true; stop releases it
     * after the test.
     */
    private val standIns = StandIns.start(route = true)

    @After
    fun stop() = standIns.stop()

    /**
     * Registers one approved, public static material named [name] of [type] with a file size of
     * 10. The chooser is read by position, so adding one material per test keeps the first row
     * unambiguous.
     */
    private fun material(name: String, type: StaticType) = standIns.platform.addMaterial(Material(0, name, MaterialType.Static,
        ApproveState.APPROVED, ShareProperty.PUBLIC, null, null, 1, false, StaticMaterial(type, fileSize = 10L), null), "admin", null, null)

    /** Logs in and creates a program named [name] from landscape template [template]: the editor's page canvas shows. */
    private fun canvas(name: String, template: Int = 0): Pair<Start, ProgramContentFragment> {
        // Logs in before newProgram runs. Template 0 is the default, and
        // aSecondPdfWindowOnAPageIsRefused passes 1 for a page that has more than one window.
        val app = Start().also { it.logIn("admin", "Admin12345") }
        return app to app.newProgram(name, template)
    }

    /** Clicks window [index] of the canvas and picks [label] in the list of window kinds. */
    private fun choose(app: Start, content: ProgramContentFragment, index: Int, label: String) {
        // The index is the window's position in the list that windows returns; the click opens the
        // popup of window kinds that pickInPopup answers.
        app.windows(content)[index].performClick()
        app.pickInPopup(label)
    }

    /** Checks the server material shown first in the chooser and confirms it. */
    private fun pickFirstServerMaterial(app: Start) {
        // These are lambdas, so each poll reads the current fragment again; until the chooser
        // shows, both yield null.
        val list = { app.current()?.view?.findViewById<RecyclerView>(R.id.materialList) }
        // Each visible row is mapped to its view holder and only the first StaticIconHolder is
        // kept, so rows of other holder types are skipped.
        val document = { list()?.let { l -> (0 until l.childCount).map { l.getChildViewHolder(l.getChildAt(it)) }
            .filterIsInstance<StaticMaterialAdapter.StaticIconHolder>().firstOrNull() } }
        assertTrue(app.waitFor { app.current() is SelectMaterialFragment && document() != null })
        document()!!.itemView.performClick()
        // The count text confirms that the selection registered before the action button is
        // pressed.
        assertTrue(app.waitFor { "1 selected" in app.texts() })
        (app.current() as SelectMaterialFragment).binding.actionButton.performClick()
    }

    /**
     * Polls until the editor is back on the very same fragment instance (===) and one of its
     * windows has a windowItem, possibly null, that kept accepts.
     */
    private fun backOnCanvas(app: Start, content: ProgramContentFragment, kept: (Any?) -> Boolean) = app.waitFor {
        app.current() === content && ProgramContentFragment.viewModelFrom(content).windowVos.values.any { kept(it.windowItem) }
    }

    @Test
    fun aTextDocumentWindowTakesADocumentFromTheServer() {
        material("Menu", StaticType.Document)
        val (app, content) = canvas("Welcome")
        choose(app, content, 0, "Document")
        pickFirstServerMaterial(app)
        assertTrue(app.waitFor { app.current() is TxtProgramSettingFragment && "Menu" in app.texts() })
        app.click("OK")
        // Comparing whole lists fails on extra or repeated materials, so exactly one material
        // named Menu must be attached.
        assertTrue(backOnCanvas(app, content) { (it as? TxtProgramVo)?.materialList?.map { m -> m.materialName } == listOf("Menu") })
    }

    @Test
    fun aPdfWindowTakesAPdfFromTheServer() {
        material("Prices", StaticType.Pdf)
        val (app, content) = canvas("Welcome")
        choose(app, content, 0, "PDF")
        pickFirstServerMaterial(app)
        assertTrue(app.waitFor { app.current() is PdfProgramSettingFragment && "Prices" in app.texts() })
        app.click("OK")
        assertTrue(backOnCanvas(app, content) { (it as? PDFProgramVo)?.materialList?.map { m -> m.materialName } == listOf("Prices") })
    }

    /** Types [address] named [name] in the web tab of the chooser and confirms it: the web window's settings show the name. */
    private fun typeAddress(app: Start, address: String, name: String) {
        assertTrue(app.waitFor { app.current() is SelectMaterialFragment && app.labelled<EditText>("https://") != null })
        app.labelled<EditText>("https://")!!.setText(address)
        app.current()!!.requireView().findViewById<com.hikvision.ralrato.widget.TwoTextItemView>(R.id.webName).text2.text = name
        app.click("OK")
        assertTrue(app.waitFor { app.current() is WebProgramSettingFragment && name in app.texts() })
    }

    @Test
    fun aWebWindowKeepsTheTypedAddress() {
        val (app, content) = canvas("Welcome")
        choose(app, content, 0, "Web page")
        typeAddress(app, "http://example.org/menu", "Menu")
        app.click("OK")
        // The typed address is kept unchanged as materialPath.
        assertTrue(backOnCanvas(app, content) { (it as? WebProgramVo)?.materialList?.map { m -> m.materialPath } == listOf("http://example.org/menu") })
        // saved, its play item is numbered from 1 as in the other windows
        app.giveSimpleText(app.windows(content).drop(1))
        // The first Save leaves the editor for ProgramDetailFragment, and the second Save is
        // pressed there before the store is polled.
        app.click("Save")
        assertTrue(app.waitFor { app.current() is ProgramDetailFragment })
        app.click("Save")
        // Finds the Web window on the first page of the program named Welcome, or null until that
        // program appears.
        val web = { standIns.store.programs.values.firstOrNull { it.programName == "Welcome" }?.pageList?.firstOrNull()
            ?.windowList?.firstOrNull { it.windowMaterialInfo?.staticMaterialType == StaticType.Web } }
        assertTrue(app.waitFor { web() != null })
        assertEquals(listOf(1), web()!!.playItemList.map { it.id })
    }

    @Test
    fun aWebAddressRemovedInItsSettingsIsReplacedByTheNextOne() {
        val (app, content) = canvas("Welcome")
        choose(app, content, 0, "Web page")
        typeAddress(app, "http://example.org/menu", "Menu")
        // imageCount removes the typed address, and htmlRoot then opens the chooser again for the
        // next address.
        app.current()!!.requireView().findViewById<android.view.View>(R.id.imageCount).performClick()
        app.current()!!.requireView().findViewById<android.view.View>(R.id.htmlRoot).performClick()
        typeAddress(app, "http://example.org/prices", "Prices")
        app.click("OK")
        // Only the second address may remain, which shows that the removed one was not kept next
        // to it.
        assertTrue(backOnCanvas(app, content) { (it as? WebProgramVo)?.materialList?.map { m -> m.materialPath } == listOf("http://example.org/prices") })
    }

    @Test
    fun aSecondPdfWindowOnAPageIsRefused() {
        val (app, content) = canvas("Welcome", template = 1)
        // Template 1 must offer at least two windows, or the second PDF choice below could not be
        // made.
        assertTrue(app.windows(content).size > 1)
        choose(app, content, 0, "PDF")
        assertTrue(app.waitFor { app.current() is SelectMaterialFragment })
        // Leaves the chooser without picking a material; the toast below shows that the earlier
        // PDF choice on window 0 still counts.
        app.activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(app.waitFor { app.current() === content })
        choose(app, content, 1, "PDF")
        assertTrue(app.waitFor { ShadowToast.getTextOfLatestToast()?.toString() == "Only one PDF window is allowed." })
        // The refusal keeps the editor on the same canvas instead of opening the chooser.
        assertTrue(app.current() === content)
    }
}
