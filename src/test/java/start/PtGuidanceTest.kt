/*
 * Starts public-transport guidance from the app's route preview and checks the notification that
 * the guidance service posts. A single test drives the app from the main screen to the route list,
 * then to the route's step sheet, then to the service, and `tapTab` waits for the server-added
 * mode tab. Robolectric only records a started service, so the test takes the recorded intent and
 * runs the service itself. The notification's `RemoteViews` are inflated again on every `card()`
 * call, and `shown` always holds the latest inflation, so its buttons must be clicked only after
 * `card()` has run.
 */
package start

import android.app.NotificationManager
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIds
import com.google.android.material.tabs.TabLayout
import ir.obredex.publictransport.navigation.PtObriNixService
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

// E7: public-transport guidance. The fastest card's steps to Azadi Sq. (TransitTest's way) start the guidance; its
// notification's next and previous buttons step through the route's legs from the server's answer, and its end
// action ends the guidance and the service.
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class PtGuidanceTest {

    /**
     * Runs after each test even when it fails, so the local server never outlives the test.
     */
    @After
    fun stopServer() = LocalServer.stop()

    @Test
    fun theNotificationStepsThroughTheLegsAndEndsTheGuidance() {
        val app = RuntimeEnvironment.getApplication()
        val main = MainScreen.startAtEnghelabWith("p1001")
        // This click opens the route preview, whose mode tabs appear only once the server answers.
        main.findViewById<View>(ResourceIds.rowSecondButton).performClick()
        tapTab(main, 1)
        // This is a lambda so every call looks the fragment up again; its view is null until the
        // fragment is attached.
        val page = { main.supportFragmentManager.findFragmentByTag("PtRoutesFragment")?.view }
        // The `?: 0` keeps the check false while the fragment, the list or its adapter is still
        // missing.
        assertTrue(MainScreen.idleUntil { (page()?.findViewById<RecyclerView>(ir.obredex.R.id.rvRoutes)?.adapter?.itemCount ?: 0) > 0 })
        val cards = page()!!.findViewById<RecyclerView>(ir.obredex.R.id.rvRoutes)
        // Nothing lays the list out here, so it is measured at 1080 px wide with an unspecified
        // height (spec 0) and laid out; without this, `getChildAt(0)` would be null.
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        cards.layout(0, 0, 1080, cards.measuredHeight)
        cards.getChildAt(0).performClick()
        val steps = { main.supportFragmentManager.findFragmentByTag("PtRouteDetailBottomSheet")?.view }
        assertTrue(MainScreen.idleUntil { steps() != null })
        val startButton = steps()!!.findViewById<View>(ir.obredex.R.id.btn_start_turn_by_turn)
        assertEquals(View.VISIBLE, startButton.visibility)
        startButton.performClick()

        // Peeking waits without taking the intent off the queue; `nextStartedService` then removes
        // it.
        assertTrue(MainScreen.idleUntil { shadowOf(app).peekNextStartedService() != null })
        val start = shadowOf(app).nextStartedService
        assertEquals(PtObriNixService::class.java.name, start.component!!.className)
        // Runs `onCreate` and `onStartCommand` (flags 0, start id 1) with the recorded intent, so
        // the service posts its notification.
        val controller = Robolectric.buildService(PtObriNixService::class.java, start).create().startCommand(0, 1)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

        // the custom view of the guidance notification as the system shows it: [title, subtitle]
        var shown: View? = null
        // Reads notification 1338 fresh on each call, because each step posts a new content view.
        // The `RemoteViews` are applied to a new view under a throwaway `FrameLayout`, and `shown`
        // is replaced by that view.
        fun card(): List<String> {
            val views = notifications.getNotification(1338).contentView
            shown = views.apply(app, FrameLayout(app))
            return listOf(ir.obredex.R.id.titleText, ir.obredex.R.id.subtitleText).map { shown!!.findViewById<TextView>(it).text.toString() }
        }
        // Fills `shown` so that the next button clicked belongs to the notification as first
        // posted.
        card()
        shown!!.findViewById<View>(ir.obredex.R.id.nextButton).performClick()
        // The click fires the button's pending intent to the service, and `idleUntil` re-reads the
        // card until its title reaches the next leg. The message is the card as seen when the
        // assertion ran.
        assertTrue(card().toString(), MainScreen.idleUntil { card()[0] == "Take M4 to Azadi Square" })
        shown!!.findViewById<View>(ir.obredex.R.id.previousButton).performClick()
        assertTrue(card().toString(), MainScreen.idleUntil { card()[0] == "Walk to Darvazeh Dowlat" })

        // The first action is the end action; `send()` fires its `PendingIntent` as a tap would.
        notifications.getNotification(1338).actions[0].actionIntent.send()
        // A cancelled notification is no longer returned, so null means guidance has ended.
        assertTrue(MainScreen.idleUntil { notifications.getNotification(1338) == null })
        assertTrue(shadowOf(controller.get()).isStoppedBySelf)
    }

    // Taps the route preview's tab of [mode] (1 public transport) once the server's answer has added it.
    private fun tapTab(main: FragmentActivity, mode: Int) {
        // Searches every view under the window's decor view, across all matching `TabLayout`s and
        // all their tabs, for the first tab whose tag equals `mode`. It is re-run on each poll
        // because the tabs appear later.
        val tab = {
            MainScreen.allViews(main.window.decorView).filterIsInstance<TabLayout>().filter { it.id == ResourceIds.mode_tabs }
                .flatMap { tabs -> (0 until tabs.tabCount).mapNotNull { tabs.getTabAt(it) } }.firstOrNull { it.tag == mode }
        }
        assertTrue("no tab $mode", MainScreen.idleUntil { tab() != null })
        // Idling afterwards lets the selection's work finish before the caller goes on.
        tab()!!.view.performClick()
        MainScreen.idle()
    }
}
