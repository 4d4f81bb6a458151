/*
 * Checks that signing out from settings goes through the LOGOUT_WORKER unique work. Online, the
 * server's count of open sessions for the number drops from 1 to 0. Offline, the work has run at
 * least once, is back in ENQUEUED and the session stays open. Both tests start with WorkManager,
 * sign in through MainScreen.signIn and then call signOut. signOut opens settings from the drawer,
 * scrolls to the last row, clicks it, confirms the dialog and waits for the drawer header to show
 * the login text.
 */
package start

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

// Signed in through the drawer's login sheet, signing out from settings hands the session's token to the logout
// worker, which closes the session on the server.
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class LogoutTest {

    @After
    fun stopServer() = LocalServer.stop()

    @Test
    fun signingOutClosesTheSessionOnTheServer() {
        val main = MainScreen.startWithWorkManager() as MainActivity
        val phone = "09191234567"
        MainScreen.signIn(main, phone)
        // Sign-in must have opened exactly one session, so the count checked after sign-out
        // depends only on the worker.
        assertEquals(1, LocalServer.openSessions(phone))
        signOut(main)
        // Polled because the worker runs in the background after sign-out returns.
        assertTrue(MainScreen.idleUntil { LocalServer.openSessions(phone) == 0 })
    }

    // Offline (the connectivity broadcast finds no network), the worker leaves the server alone and retries later.
    @Test
    fun signingOutOfflineKeepsTheLogoutForLater() {
        val main = MainScreen.startWithWorkManager() as MainActivity
        val phone = "09191234568"
        MainScreen.signIn(main, phone)
        assertEquals(1, LocalServer.openSessions(phone))
        val app = RuntimeEnvironment.getApplication()
        // The active network is cleared and the connectivity broadcast is sent before sign-out, so
        // the app already sees no network when the worker is handed the token.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        app.sendBroadcast(Intent("android.net.conn.CONNECTIVITY_CHANGE"))
        MainScreen.idle()
        signOut(main)
        // Re-queries on each call; single throws unless exactly one work item exists under that
        // unique name.
        val work = { WorkManager.getInstance(app).getWorkInfosForUniqueWork("LOGOUT_WORKER").get().single() }
        // A run count above zero together with ENQUEUED means the worker ran and was scheduled
        // again, rather than succeeding or failing.
        assertTrue(MainScreen.idleUntil { work().runAttemptCount > 0 && work().state == WorkInfo.State.ENQUEUED })
        // The server still holds the session, so no logout request got through while offline.
        assertEquals(1, LocalServer.openSessions(phone))
    }

    // Settings' sign-out row (the list's last), confirmed: the drawer asks to sign in again.
    private fun signOut(main: MainActivity) {
        MainScreen.openDrawer(main)
        main.findViewById<ViewGroup>(R.id.navItemFeedback).getChildAt(0).performClick()
        MainScreen.idle()
        // Settings is built from the intent the drawer click recorded, because Robolectric does
        // not launch it by itself.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
        val signOut = settings.getString(R.string.report)
        // Advances the main looper's clock by 50 ms per poll, so the settings list can lay out and
        // bind rows.
        val frames = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        // Takes the single RecyclerView that has an adapter. The lambda looks the list up again on
        // each call.
        val list = { MainScreen.views(settings.window.decorView, RecyclerView::class.java).single { it.adapter != null } }
        val rows = { MainScreen.views(settings.window.decorView, TextView::class.java).filter { it.text == signOut } }
        assertTrue(MainScreen.idleUntil { frames(); list().childCount > 0 })
        // Scrolls to the last adapter position, for example position 7 when there are 8 rows, so
        // the sign-out row gets bound.
        list().scrollToPosition(list().adapter!!.itemCount - 1)
        assertTrue(MainScreen.idleUntil { frames(); rows().isNotEmpty() })
        // Walks up from the row's text through its parents to the first view with a click
        // listener. first throws if no ancestor has one.
        generateSequence<View>(rows().single()) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        MainScreen.idle()
        // Confirms the dialog's positive button; only after that does the sign-out go ahead.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.sheet_positive_button).performClick()
        val header = main.findViewById<TextView>(R.id.textEmail)
        assertTrue(MainScreen.idleUntil { header.text == main.getString(R.string.drawer_login) })
    }
}
