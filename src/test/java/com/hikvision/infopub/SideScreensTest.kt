/*
 * Robolectric tests that log in through Start and open each screen reached from the drawer. These
 * cover back handling on the drawer, the help manual download and its failure message, the
 * first-run user guide and the novice guide, cache size and clearing, and the About screen's
 * update check, links, agreement and licences. Each test instance starts its own StandIns, which
 * stop() ends in @After. The fromDrawer extension opens the drawer and picks an entry. Outcomes
 * are read from the screen, from files the app writes, and from the requests logged in
 * standIns.web.
 */
package com.hikvision.infopub

import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager.widget.ViewPager
import app.program.release.ProgramListFragment
import com.hikvision.focsign.mobile.R
import com.hikvision.infopub.ui.sidebarmenu.ServiceItemFragment
import com.hikvision.infopub.ui.user.LoginFragment
import com.hikvision.ralrato.ui.MainFragment
import com.hikvision.ralrato.ui.sidebarmenu.AboutFragment
import com.hikvision.ralrato.ui.sidebarmenu.CacheFragment
import com.hikvision.ralrato.ui.sidebarmenu.HelpManualFragment
import com.hikvision.ralrato.ui.sidebarmenu.NoviceGuideFragment
import com.hikvision.ralrato.ui.sidebarmenu.OpenSourceFragment
import com.hikvision.ralrato.ui.userguide.UserGuideFragment
import com.hikvision.ralrato.widget.Indicator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.StandIns
import java.io.File

/** The drawer and its side screens, from the app's start, against the stand-ins. */
@RunWith(RobolectricTestRunner::class)
class SideScreensTest {
    private val standIns = StandIns.start(route = true)

    @After
    fun stop() = standIns.stop()

    /**
     * By default this logs in on a new Start; passing an existing one continues it, as the guide
     * test does after its first-run flow.
     */
    private fun loggedIn(app: Start = Start()) = app.apply { logIn("admin", "Admin12345") }

    /** Opens the drawer (Robolectric draws no frames, so the test scrolls it as a frame would) and picks [label]. */
    private fun Start.fromDrawer(label: String) {
        val main = current() as MainFragment
        val drawer = main.requireView().findViewById<DrawerLayout>(R.id.drawerLayout)
        main.onRefresh()
        // The wait's result isn't checked here, so a drawer that never opens shows up only in the
        // caller's later assertions.
        waitFor { drawer.computeScroll(); drawer.isDrawerOpen(GravityCompat.START) }
        click(label)
        // Waits for navigation to leave the main screen, so the caller's current() sees the side
        // screen.
        waitFor { current() !is MainFragment }
    }

    @Test
    fun backClosesTheDrawerOpenedFromTheMenuIconAndStaysOnTheMainScreen() {
        val app = loggedIn()
        val main = app.current() as MainFragment
        val drawer = main.requireView().findViewById<DrawerLayout>(R.id.drawerLayout)
        // The program list's shareIcon is the control that opens the drawer here.
        ProgramListFragment.bindingOf(main.fragments[0] as ProgramListFragment).shareIcon.performClick()
        assertTrue(app.waitFor { drawer.computeScroll(); drawer.isDrawerOpen(GravityCompat.START) })
        app.activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(app.waitFor { drawer.computeScroll(); !drawer.isDrawerOpen(GravityCompat.START) })
        // Back only closes the drawer: the main fragment is still current, and the activity isn't
        // finishing.
        assertTrue(app.current() === main && !app.activity.isFinishing)
    }

    @Test
    fun theHelpManualIsDownloadedFromItsAddress() {
        val app = loggedIn()
        app.fromDrawer("Help manual")
        val manual = File(app.activity.getExternalFilesDir(null), "manual.pdf")
        // The download runs off the main thread, so the test polls until the file has content.
        assertTrue(app.waitFor { manual.length() > 0 })
        assertTrue(app.current() is HelpManualFragment)
        // Exactly one logged request, so opening the screen fetched nothing but the manual.
        assertEquals(listOf("GET www.vendor.example/manual.pdf"), standIns.web.requests)
        assertTrue(String(manual.readBytes()).startsWith("%PDF"))
    }

    @Test
    fun aManualMissingFromItsAddressShowsItsMessage() {
        // Makes the manual request fail, so the app has to report it.
        standIns.web.servePdf = false
        val app = Start()
        // Without a login, Start lands on the login screen, whose help button is used here.
        app.current()!!.requireView().findViewById<View>(R.id.help).performClick()
        assertTrue(app.waitFor { ShadowToast.getTextOfLatestToast()?.toString() == "Failed to load the user manual." })
    }

    @Test
    fun theUserGuideOnFirstRunAndTheNoviceGuideFromTheDrawerTurnTheirPages() {
        val app = Start(firstRun = true)
        val guide = app.current() as UserGuideFragment
        val pager = guide.requireView().findViewById<ViewPager>(R.id.viewPager)
        // The guide has five pages, indexed 0 to 4.
        assertEquals(5, pager.adapter!!.count)
        pager.currentItem = 4
        // On the last page Skip hides, and "Start now" takes its place.
        app.waitFor { app.labelled<TextView>("Skip") == null }
        app.click("Start now")
        assertTrue(app.waitFor { app.current() is LoginFragment })
        loggedIn(app).fromDrawer("User guide")
        val novice = app.current() as NoviceGuideFragment
        val pages = novice.requireView().findViewById<ViewPager>(R.id.viewPager)
        pages.currentItem = 4
        app.waitFor { true }
        // The indicator follows the pager to its last position.
        assertEquals(4, novice.requireView().findViewById<Indicator>(R.id.indicatorView).indicatorPosition)
        // Unlike the first-run guide, the novice guide's last page offers no "Start now".
        assertEquals(null, app.labelled<TextView>("Start now"))
    }

    @Test
    fun theCacheScreenShowsTheSizeAndClearsThePictureCaches() {
        val app = loggedIn()
        val pictures = app.activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // 3 * 1024 * 1024 / 2 = 1,572,864 bytes, which the screen shows as "1.5(MB)".
        File(pictures, "material").apply { mkdirs() }.resolve("material_1.jpg").writeBytes(ByteArray(3 * 1024 * 1024 / 2))
        app.fromDrawer("Cache")
        assertTrue(app.current() is CacheFragment)
        assertTrue(app.waitFor { app.texts().contains("1.5(MB)") })
        app.click("Clear cache")
        app.labelled<TextView>("OK", dialogRoot())!!.performClick()
        assertTrue(app.waitFor { app.texts().contains("0.0(MB)") })
        assertEquals("Cleared.", ShadowToast.getTextOfLatestToast()?.toString())
    }

    @Test
    fun aboutChecksForAnUpdateAndOpensItsLinksTermsAndLicences() {
        val app = loggedIn()
        app.fromDrawer("About")
        assertTrue(app.current() is AboutFragment)
        assertTrue(app.waitFor { app.labelled<TextView>("Upgrade") != null })
        // The About screen's update check is the only web request made so far.
        assertTrue(standIns.web.requests.single().startsWith("GET www.app-update.example/api/1.0/exportApp?"))
        assertTrue(app.texts().contains("Website: www.vendor.example"))
        app.click("Upgrade")
        val dialog = dialogRoot()
        assertTrue(app.texts(dialog).contains("A new version is available. Download it?"))
        app.labelled<TextView>("Cancel", dialog)!!.performClick()
        app.click("Privacy policy")
        // Privacy policy starts another activity with a URL, which ShadowActivity records instead
        // of launching.
        assertEquals("https://www.vendor.example/", shadowOf(app.activity).nextStartedActivity.dataString)
        app.click("User agreement")
        assertTrue(app.waitFor { app.current() is ServiceItemFragment })
        // the viewer copies the agreement's PDF out of the assets before its (native) renderer opens it
        val terms = File(app.activity.cacheDir, "service.pdf-pdfview.pdf")
        assertTrue(app.waitFor { terms.length() > 0 } && String(terms.readBytes()).startsWith("%PDF"))
        app.activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(app.waitFor { app.current() is AboutFragment })
        app.click("Open source licences")
        assertTrue(app.waitFor { app.current() is OpenSourceFragment })
        // The licence text shows in a single TextView on the licences screen.
        val licences = app.current()!!.requireView().findViewById<TextView>(R.id.license).text
        assertTrue(licences.startsWith("Open-source software used in this app"))
    }
}
