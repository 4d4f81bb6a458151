package start

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.login2.LoginFragment
import ir.obredex.R
import ir.weldazo.MainActivity
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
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
        MainScreen.openDrawer(main)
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
        MainScreen.openDrawer(main)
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

    private fun toastText(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.MESSAGE)?.text?.toString()
}
