package start

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.login2.LoginFragment
import ir.obredex.R
import ir.obredex.presentation.settings.screen.SettingsActivity
import ir.weldazo.MainActivity
import java.time.Duration
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

// From the launcher to the main screen, the drawer's signed-out header opens the login sheet: a phone number gets a
// code from the server, a wrong code is refused with the server's error, the issued code signs in and the drawer
// header shows the user's number.
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class LoginTest {

    @After
    fun stopServer() = LocalServer.stop()

    @Test
    fun phoneAndIssuedCodeSignInAndTheDrawerShowsTheUser() {
        val main = MainScreen.start() as MainActivity
        main.openNavDrawer()
        MainScreen.idle()
        main.findViewById<View>(R.id.headerLayout).performClick()
        MainScreen.idle()
        val login = main.supportFragmentManager.fragments.filterIsInstance<LoginFragment>().single()
        val sheet = login.requireView()
        val phone = "09121234567"
        sheet.findViewById<EditText>(R.id.input).setText(phone)
        sheet.findViewById<View>(R.id.secondaryButton).performClick()
        val pin = sheet.findViewById<EditText>(R.id.pinInput)
        assertTrue(MainScreen.idleUntil { pin.visibility == View.VISIBLE })
        assertTrue(sheet.findViewById<TextView>(R.id.message).text.contains(phone))
        val code = LocalServer.issuedCode(phone)!!

        pin.setText(code.map { '0' + ('9' - it) }.joinToString(""))
        sheet.findViewById<View>(R.id.secondaryButton).performClick()
        assertTrue(MainScreen.idleUntil { toastText() == "invalid_code" })
        assertTrue(login.isAdded)

        pin.setText(code)
        sheet.findViewById<View>(R.id.secondaryButton).performClick()
        assertTrue(MainScreen.idleUntil { !login.isAdded && main.findViewById<TextView>(R.id.textEmail).text == phone })
    }

    // An empty number and one that is not a mobile number are refused before any request: no code is issued.
    @Test
    fun emptyAndNonMobileNumbersAreRefusedOnTheSheet() {
        val main = MainScreen.start() as MainActivity
        main.openNavDrawer()
        MainScreen.idle()
        main.findViewById<View>(R.id.headerLayout).performClick()
        MainScreen.idle()
        val sheet = main.supportFragmentManager.fragments.filterIsInstance<LoginFragment>().single().requireView()
        sheet.findViewById<View>(R.id.secondaryButton).performClick()
        MainScreen.idle()
        assertEquals(main.getString(R.string.w3), toastText())
        sheet.findViewById<EditText>(R.id.input).setText("9121234567")
        sheet.findViewById<View>(R.id.secondaryButton).performClick()
        MainScreen.idle()
        assertEquals(main.getString(R.string.v3), toastText())
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.inputLayout).visibility)
        assertEquals(null, LocalServer.issuedCode("9121234567"))
    }

    // Signed in, settings lists the sign-out row; confirming it clears the app's session: the drawer asks to sign in
    // again.
    @Test
    fun signingOutFromSettingsClearsTheSession() {
        val main = MainScreen.start() as MainActivity
        val phone = "09351234567"
        main.openNavDrawer()
        MainScreen.idle()
        main.findViewById<View>(R.id.headerLayout).performClick()
        MainScreen.idle()
        val sheet = main.supportFragmentManager.fragments.filterIsInstance<LoginFragment>().single().requireView()
        sheet.findViewById<EditText>(R.id.input).setText(phone)
        sheet.findViewById<View>(R.id.secondaryButton).performClick()
        assertTrue(MainScreen.idleUntil { LocalServer.issuedCode(phone) != null && sheet.findViewById<View>(R.id.pinInput).isShown })
        sheet.findViewById<EditText>(R.id.pinInput).setText(LocalServer.issuedCode(phone))
        sheet.findViewById<View>(R.id.secondaryButton).performClick()
        val header = main.findViewById<TextView>(R.id.textEmail)
        assertTrue(MainScreen.idleUntil { header.text == phone })
        assertEquals(1, LocalServer.openSessions(phone))

        main.openNavDrawer()
        MainScreen.idle()
        main.findViewById<ViewGroup>(R.id.navItemFeedback).getChildAt(0).performClick()
        MainScreen.idle()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
        val signOut = settings.getString(R.string.report)
        val rows = { MainScreen.views(settings.window.decorView, TextView::class.java).filter { it.text == signOut } }
        // the list's rows come with layout passes, which run with the frames; the sign-out row is the last one
        val frames = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        val list = { MainScreen.views(settings.window.decorView, RecyclerView::class.java).single { it.adapter != null } }
        assertTrue(MainScreen.idleUntil { frames(); list().childCount > 0 })
        list().scrollToPosition(list().adapter!!.itemCount - 1)
        assertTrue(MainScreen.idleUntil { frames(); rows().isNotEmpty() })
        val row = rows().single()
        generateSequence<View>(row) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        MainScreen.idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.sheet_positive_button).performClick()
        assertTrue(MainScreen.idleUntil { header.text == main.getString(R.string.drawer_login) })
    }

    private fun toastText(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.MESSAGE)?.text?.toString()
}
