package start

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

// A guest who opens the contributions from the drawer gets the login sheet first, with the reason the code gives for
// that login point (1007).
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class LoginGateTest {

    @After
    fun stopServer() = LocalServer.stop()

    @Test
    fun aGuestOpeningContributionsGetsTheLoginSheetWithItsReason() {
        val main = MainScreen.start() as MainActivity
        MainScreen.openDrawer(main)
        main.findViewById<TextView>(R.id.textZip).performClick()
        MainScreen.idle()
        val login = main.supportFragmentManager.fragments.filterIsInstance<LoginFragment>().single()
        assertTrue(MainScreen.idleUntil { login.view?.findViewById<TextView>(R.id.message)?.text == main.getString(R.string.n2) })
        assertEquals(main.getString(R.string.drawer_login), main.findViewById<TextView>(R.id.textEmail).text)
    }
}
