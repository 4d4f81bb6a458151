package start

import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.data.repository.ActionDispatcher
import app.data.repository.MapEventHandler
import app.res.ResourceIds
import app.store.IntPair
import ir.obredex.presentation.routing.feedback.FeedbackDialogFragment
import ir.obredex.presentation.routing.feedback.FeedbackEntryDialogFragment
import localserver.LocalServer
import navigation.NavigationHolder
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

// E6: route feedback after navigation. Back to the main screen from a navigation, the server is asked whether it
// wants feedback on that route (with the progress the navigation history saved); the answer is kept in the routing
// store, and the feedback given on its sheets reaches the server with the request's route id and progress.
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class RouteFeedbackTest {

    @After
    fun stopServer() = LocalServer.stop()

    @Test
    fun feedbackAfterNavigationReachesTheServerWithItsRoute() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        val (nav, _) = MainScreen.startNavigation(MainScreen.startAtEnghelabWith("p1001"))
        // The running navigation hands its progress to its listeners, the screen first (it keeps the route's request
        // id): back to main once a progress has come.
        var progressed = false
        NavigationHolder.navigation!!.addProgressChangeListener { _, _ -> progressed = true }
        assertTrue(MainScreen.idleUntil { progressed })
        // The routing store tells its listeners (the main screen) the server's answer with its code 8.
        var feedbackAnswered = false
        ActionDispatcher.getInstance(null, null).addListener(object : MapEventHandler {
            override fun handleEvent(event: IntPair) { if (event == IntPair(200, 8)) feedbackAnswered = true }
        })
        MainScreen.backToMain(nav)
        // Back to main, the server is asked whether it wants feedback on the navigated route: the route id is the
        // uuid of the server's directions answer for it, with the progress the navigation history saved.
        assertTrue(MainScreen.idleUntil { feedbackAnswered })
        assertTrue(nav.isFinishing)
        val asked = LocalServer.routeFeedbackAsks().single()
        val routeId = LocalServer.answeredRouteIds().single()
        assertEquals(routeId, asked["route_id"].asString)
        assertTrue(asked["show_feedback"].asBoolean)

        // The sheet the main screen opens on the store's code 8 (MapScreen.showRouteSheet), here over the closing
        // navigation screen (no main screen is left under it in this build, and the splash's start clears the
        // navigation data): satisfied, the first offered choice, submit.
        val main: FragmentActivity = nav
        FeedbackEntryDialogFragment.newInstance().show(main.supportFragmentManager, null)
        MainScreen.idle()
        val entry = main.supportFragmentManager.fragments.filterIsInstance<FeedbackEntryDialogFragment>().single()
        entry.requireView().findViewById<View>(ir.obredex.R.id.buttons_image_secondary_button).performClick()
        assertTrue(MainScreen.idleUntil { main.supportFragmentManager.fragments.filterIsInstance<FeedbackDialogFragment>().singleOrNull()?.view != null })
        val sheet = main.supportFragmentManager.fragments.filterIsInstance<FeedbackDialogFragment>().single().requireView()
        val list = sheet.findViewById<RecyclerView>(ResourceIds.resultsList)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, list.measuredHeight)
        assertEquals("Fast route", (list.getChildAt(0).findViewById<TextView>(ResourceIds.optionTitle)).text.toString())
        list.getChildAt(0).performClick()
        MainScreen.idle()
        // a tap on the comment field, then submit within the half second before its scroll
        sheet.findViewById<View>(ResourceIds.searchInput).performClick()
        sheet.findViewById<View>(ResourceIds.submitButton).performClick()
        assertTrue(MainScreen.idleUntil { LocalServer.routeFeedbacks().isNotEmpty() })
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        val stored = LocalServer.routeFeedbacks().single()
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(nav)
        assertTrue(stored["satisfied"].asBoolean)
        assertEquals("Fast route", stored["choices"].asJsonArray[0].asJsonObject["title"].asString)
        assertEquals(asked["progress"].asInt, stored["route_progress"].asInt)
        assertEquals(routeId, stored["route_id"].asString)
    }
}
