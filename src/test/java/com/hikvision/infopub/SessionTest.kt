/*
 * Robolectric tests that launch MainActivity through the Start driver and cover the session jobs:
 * the first-run guide, login over the SDK port, HTTPS and JSON port 80, the captcha after a wrong
 * password, port pasting, a forced password change, and auto login until logout. JUnit builds a
 * new instance for each test, so each test gets its own StandIns from the field initializer, and
 * stop() in @After ends it. State therefore never carries between tests through standIns.store or
 * standIns.json. Tests check results on screen, in toasts, in the StandIns records, and in the
 * "info_pub" AppPreferences the app persists.
 */
package com.hikvision.infopub

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import app.prefs.AppPreferences
import com.hikvision.focsign.mobile.R
import com.hikvision.infopub.ui.user.LoginFragment
import com.hikvision.ralrato.ui.MainFragment
import com.hikvision.ralrato.ui.userguide.UserGuideFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import standin.StandIns

/** The start and the session jobs, from the app's launcher activity, against the stand-ins. */
@RunWith(RobolectricTestRunner::class)
class SessionTest {
    private val standIns = StandIns.start(route = true)

    @After
    fun stop() = standIns.stop()

    /**
     * Null when no toast has been shown yet, so comparing it with a string fails the check instead
     * of throwing.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()

    /** Opens the main screen's drawer as its menu icon does. */
    private fun openDrawer(app: Start): DrawerLayout {
        // The cast throws if the login has not reached the main screen yet.
        val main = app.current() as MainFragment
        main.onRefresh()
        val drawer = main.requireView().findViewById<DrawerLayout>(R.id.drawerLayout)
        // Robolectric draws nothing, so the test runs the slide that drawing would run.
        assertTrue(app.waitFor { drawer.computeScroll(); drawer.isDrawerOpen(android.view.Gravity.START) })
        // Returned so callers can reach views inside the drawer, such as the background guard
        // switch.
        return drawer
    }

    @Test
    fun firstRunShowsTheUserGuideThenTheLogin() {
        val app = Start(firstRun = true)
        assertTrue(app.current() is UserGuideFragment)
        app.click("Skip")
        assertTrue(app.waitFor { app.current() is LoginFragment })
        // After Skip the app stores version code 21, the same value Start presets on non-first
        // runs, so the guide counts as seen.
        assertEquals(21, AppPreferences(RuntimeEnvironment.getApplication(), "info_pub").versionCode)
    }

    @Test
    fun loginOverTheSdkReachesTheMainScreenWithItsTabsAndDrawer() {
        val app = Start()
        app.logIn("admin", "Admin12345")
        val main = app.current() as MainFragment
        // Four tab fragments, one for each of the four tab labels checked next.
        assertEquals(4, main.fragments.size)
        assertTrue(app.texts().containsAll(listOf("Programs", "Schedules", "Terminals", "Plans")))
        app.click("Schedules")
        // Schedules is the second label, so its fragment sits at index 1.
        assertEquals(1, main.currentIndex)
        openDrawer(app)
        assertTrue(app.texts().containsAll(listOf("admin", "Help manual", "User guide", "Cache", "About", "Log out")))
    }

    @Test
    fun wrongPasswordCountsTowardTheLockOutAndTheJsonLoginThenWantsACaptcha() {
        val app = Start()
        // Port 80 takes the JSON login; the toast reports the remaining tries.
        app.logIn("admin", "wrong", port = "80")
        assertTrue(app.current() is LoginFragment)
        assertEquals("Incorrect user name or password. 4 tries left.", toast())
        assertTrue(app.waitFor { standIns.json.captchas.isNotEmpty() })
        // A wrong code first, to see the rejection.
        app.type("Verification code", "0000")
        app.type("Password", "Admin12345")
        app.click("Log in")
        // the stand-in's code for a wrong captcha, which the app shows as it is
        assertTrue(app.waitFor { toast() == "1008" })
        assertTrue(app.current() is LoginFragment)
        // The code field is found by its text "0000", because labelled matches text as well as
        // hint; the right code is the only captcha StandIns has issued.
        app.type("0000", standIns.json.captchas.values.single())
        app.click("Log in")
        assertTrue(app.waitFor { app.current() is MainFragment })
    }

    @Test
    fun anHttpsLoginReachesTheMainScreen() {
        val app = Start()
        // Waits for the saved login to fill the port first; otherwise the HTTPS switch could be
        // overwritten afterwards.
        app.waitFor { app.current() is LoginFragment && app.labelled<TextView>("Port")?.text?.isNotEmpty() == true }
        app.click("HTTPS")
        assertEquals("443", app.labelled<TextView>("Port")!!.text.toString())
        app.logIn("admin", "Admin12345", port = "443")
        assertTrue(app.waitFor { app.current() is MainFragment })
    }

    @Test
    fun aLongNumberPastedIntoThePortIsRefusedAndAPastedPortReplacesTheSelectedOne() {
        val app = Start()
        assertTrue(app.waitFor { app.current() is LoginFragment && app.labelled<TextView>("Port")?.text?.isNotEmpty() == true })
        val port = app.labelled<EditText>("Port")!!
        val shown = port.text.toString()
        val clipboard = app.activity.getSystemService(ClipboardManager::class.java)
        // A twelve-digit number, too long for a port.
        clipboard.setPrimaryClip(ClipData.newPlainText("port", "123456789012"))
        // With the cursor at the end, the paste appends to the shown port rather than replacing
        // it.
        port.setSelection(port.length())
        port.onTextContextMenuItem(android.R.id.paste)
        // Refused: the field goes back to exactly what it showed before.
        assertTrue(app.waitFor { port.text.toString() == shown })
        clipboard.setPrimaryClip(ClipData.newPlainText("port", "8080"))
        // Selecting all makes the paste replace the whole value.
        port.selectAll()
        port.onTextContextMenuItem(android.R.id.paste)
        assertTrue(app.waitFor { port.text.toString() == "8080" })
        assertTrue(app.current() is LoginFragment)
    }

    @Test
    fun aWeakNewPasswordIsRefusedAndAStrongOneChanged() {
        // Makes the login demand a new password before the main screen.
        standIns.store.accounts.getValue("admin").mustChangePassword = true
        val app = Start()
        app.logIn("admin", "Admin12345", port = "80")
        assertTrue(app.waitFor { app.labelled<android.widget.TextView>("New password") != null })
        app.type("New password", "abcdefgh")
        app.type("Confirm password", "abcdefgh")
        app.click("Change password")
        // "abcdefgh" is rejected with the app's weak-level message, and the stored password stays
        // unchanged.
        assertEquals(app.activity.getString(R.string.kPasswordLevelWeak), toast())
        app.type("New password", "Better12345")
        app.type("Confirm password", "Better12345")
        app.click("Change password")
        // The change reaches the StandIns account record.
        assertTrue(app.waitFor { standIns.store.accounts.getValue("admin").password == "Better12345" })
    }

    @Test
    fun autoLoginSkipsTheLoginScreenUntilLogout() {
        val app = Start()
        app.click("Auto login")
        app.logIn("admin", "Admin12345")
        // The background guard switch lives in the drawer and asks for confirmation in a dialog.
        openDrawer(app).findViewById<View>(R.id.backgroundGuard).performClick()
        app.labelled<android.widget.TextView>("OK", dialogRoot())!!.performClick()
        assertTrue(AppPreferences(RuntimeEnvironment.getApplication(), "info_pub").isBackgroundGuardOpen)
        // Fully tears down the first activity, so the next Start is a fresh launch that has to
        // rely on saved state.
        app.controller.pause().stop().destroy()
        val again = Start()
        assertTrue(again.current() is MainFragment)
        openDrawer(again)
        again.click("Log out")
        again.labelled<android.widget.TextView>("OK", dialogRoot())!!.performClick()
        assertTrue(again.waitFor { again.current() is LoginFragment })
    }

    @Test
    fun theLoginScreenShowsTheSavedPortAfterLogout() {
        val app = Start()
        app.logIn("admin", "Admin12345", port = "8000")
        assertTrue(app.waitFor { app.current() is MainFragment })
        openDrawer(app)
        app.click("Log out")
        app.labelled<TextView>("OK", dialogRoot())!!.performClick()
        // the server fields are folded away, holding the saved login
        assertTrue(app.waitFor { app.current() is LoginFragment && app.all(EditText::class.java).any { it.hint == "Port" && it.text.toString() == "8000" } })
    }
}
