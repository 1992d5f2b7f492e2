package com.hikvision.infopub

import android.content.ContentValues
import android.provider.MediaStore
import androidx.recyclerview.widget.RecyclerView
import app.material.picker.LocalMaterialAdapter
import com.hikvision.focsign.mobile.R
import com.hikvision.infopub.ui.program.editprogram.ProgramContentFragment
import com.hikvision.infopub.ui.program.programdetail.ProgramDetailFragment
import com.hikvision.infopub.ui.program.selectmaterial.SelectMaterialFragment
import com.hikvision.ralrato.obj.vo.program.PicturesProgramVo
import com.hikvision.ralrato.ui.program.setting.media.PictureProgramSettingFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import standin.StandIns
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** A window of the page canvas takes pictures from the phone's own files, listed by the media store. */
@RunWith(RobolectricTestRunner::class)
class LocalMaterialJobsTest {
    private val standIns = StandIns.start(route = true)

    @After
    fun stop() = standIns.stop()

    /** A small real PNG saved into the phone's media store (Pictures), as a camera or a download saves one; its file path. */
    private fun picture(name: String, trailingBytes: Int = 0): String {
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, name)
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            put(MediaStore.Images.Media.WIDTH, 8)
            put(MediaStore.Images.Media.HEIGHT, 6)
            put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
        })!!
        // the media store names the file (its descriptors can't be opened here): the picture is written there
        val path = resolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)!!.use { it.moveToFirst(); it.getString(0) }
        File(path).parentFile!!.mkdirs()
        ImageIO.write(BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", File(path))
        // bytes after the PNG's end make a bigger file that still shows the picture
        File(path).appendBytes(ByteArray(trailingBytes) { (it % 251).toByte() })
        return path
    }

    /** Logs in (on the server's [port]), creates a program from the first template and opens the local tab of the material chooser for window 0's pictures. */
    private fun localTab(port: String = "8000"): Pair<Start, ProgramContentFragment> {
        val app = Start().also { it.logIn("admin", "Admin12345", port = port) }
        val content = app.newProgram("Welcome")
        app.windows(content).first().performClick()
        app.pickInPopup("Picture")
        assertTrue(app.waitFor { app.current() is SelectMaterialFragment })
        app.click("Local")
        return app to content
    }

    /** The cells of the local tab that show a picture. */
    private fun cells(app: Start): List<LocalMaterialAdapter.LocalMediaHolder> {
        val list = app.current()?.view?.findViewById<RecyclerView>(R.id.materialList) ?: return emptyList()
        return (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<LocalMaterialAdapter.LocalMediaHolder>()
    }

    /** Picks the phone's picture at [path] for window 0: the editor's window holds it. */
    private fun pickedForAWindow(path: String, port: String = "8000"): Pair<Start, ProgramContentFragment> {
        val (app, content) = localTab(port)
        assertTrue(app.waitFor { cells(app).any { it.binding.viewModel?.document?.path == path } })
        cells(app).first().binding.countImage.performClick()
        assertTrue(app.waitFor { "1 selected" in app.texts() })
        app.click("OK")
        assertTrue(app.waitFor { app.current() is PictureProgramSettingFragment && "Window material (1)" in app.texts() })
        app.click("OK")
        assertTrue(app.waitFor {
            app.current() === content && ProgramContentFragment.viewModelFrom(content).windowVos.values
                .any { (it.windowItem as? PicturesProgramVo)?.materialList?.map { m -> m.materialPath } == listOf(path) }
        })
        return app to content
    }

    @Test
    fun aPictureOfThePhoneIsPickedForAWindow() {
        pickedForAWindow(picture("Beach.png"))
    }

    @Test
    fun theLocalPictureIsUploadedWhenTheProgramIsSaved() = uploadedOnSave(picture("Beach.png"))

    @Test
    fun aPictureOfMoreThanOneChunkIsUploadedWholeOverTheJsonApi() =
        uploadedOnSave(picture("Panorama.png", trailingBytes = 9 * 1024 * 1024), port = "80")

    /** Picks the phone's picture at [path] for window 0 and saves the program: the server holds the file and the program plays it. */
    private fun uploadedOnSave(path: String, port: String = "8000") {
        val (app, content) = pickedForAWindow(path, port)
        // the other windows of the page get scrolling text: the page can be saved once no window is empty
        val windows = app.windows(content)
        app.giveSimpleText(windows.drop(1))
        app.click("Save")
        assertTrue(app.waitFor { app.current() is ProgramDetailFragment })
        app.click("Save")
        assertTrue(app.waitFor { standIns.store.programs.values.any { it.programName == "Welcome" } })
        val material = standIns.store.materials.values.single()
        assertTrue(material.file!!.contentEquals(File(path).readBytes()))
        val program = standIns.store.programs.values.first { it.programName == "Welcome" }
        assertTrue(program.pageList!!.first().windowList!!.flatMap { it.playItemList }.any { it.materialNo == material.material.id })
    }

    @Test
    fun aSeventeenthPictureIsRefusedWithItsMessage() {
        repeat(17) { picture("Photo$it.png") }
        val (app, _) = localTab()
        val list = { app.current()!!.requireView().findViewById<RecyclerView>(R.id.materialList) }
        val unchecked = { cells(app).firstOrNull { it.binding.viewModel?.checked == false } }
        assertTrue(app.waitFor { unchecked() != null })
        repeat(17) {
            // the grid shows a few rows at a time: a person scrolls on to the next picture not yet chosen
            for (scroll in 0 until 10) {
                if (unchecked() != null) break
                list().scrollBy(0, list().height / 2)
                app.waitFor { true }
            }
            unchecked()!!.binding.countImage.performClick()
        }
        assertTrue(app.waitFor { ShadowToast.getTextOfLatestToast()?.toString() == "Too many items selected." })
        assertTrue("16 selected" in app.texts())
    }
}
