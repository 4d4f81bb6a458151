package start

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.res.StringResources
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// E5: driving navigation. From the route the server computed (RouteTest's path), the route card's start button starts
// the navigation: the routing store opens a navigation session and the route preview starts NavigationActivity with it;
// the navigation screen runs, and leaving it "back to main" from its exit dialog ends it.
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class NavigationTest {

    @After
    fun stopServer() = LocalServer.stop()

    @Test
    fun theRouteCardsStartOpensNavigation() {
        val nav = startNavigation()
        // Back asks whether to leave, and "back to main" ends it.
        MainScreen.backToMain(nav)
        assertTrue(nav.isFinishing)
    }

    // E6: ending the navigation closes its session in the stores: a car's navigate intent, dropped while the phone
    // navigates, reaches the phone's launcher again once "back to main" has ended the navigation.
    @Test
    fun endingTheNavigationClosesItsSession() {
        val app = RuntimeEnvironment.getApplication()
        val nav = startNavigation()
        val service = org.robolectric.Robolectric.setupService(ir.obredex.androidauto.core.host.BaladCarAppService::class.java)
        val car = service.onCreateSession(androidx.car.app.SessionInfo.DEFAULT_SESSION_INFO).let {
            androidx.car.app.testing.SessionController(it, androidx.car.app.testing.TestCarContext.createCarContext(app), Intent()).session
        }
        val navigate = Intent(androidx.car.app.CarContext.ACTION_NAVIGATE, Uri.parse("geo:35.7001,51.338"))
        car.onNewIntent(navigate)
        MainScreen.idle()
        assertTrue(shadowOf(app).nextStartedActivity == null)
        MainScreen.backToMain(nav)
        assertTrue(nav.isFinishing)
        while (shadowOf(app).nextStartedActivity != null) continue
        car.onNewIntent(navigate)
        MainScreen.idle()
        val started = shadowOf(app).nextStartedActivity
        assertTrue(started?.component?.className == "ir.obredex.presentation.splash.SplashActivity" && started.dataString == navigate.dataString)
    }

    // RouteTest's path to the route card, whose start opens the navigation screen; returns it running.
    private fun startNavigation(): ir.weldazo.NavigationActivity {
        val nav = MainScreen.startNavigation(startAtEnghelabWith("p1001")).first
        assertTrue(nav.intent.getBooleanExtra("INTENT_EXTRA_PREVIEW_STEPS", true) == false)
        MainScreen.idle()
        assertTrue(!nav.isFinishing)
        return nav
    }


    // The navigation sheet's "Alternative routes" option opens the alternatives page, which asks the server for the
    // route from the fix to the destination with alternatives=true and lists the routes the server found on its graph.
    @Test
    fun theSheetsAlternativesOptionListsTheServersRoutes() {
        val nav = startNavigation()
        val before = LocalServer.directionsRequests().size
        val title = nav.getString(StringResources.alternative_routes)
        val sheet = nav.window.decorView.let { d -> MainScreen.allViews(d).filterIsInstance<RecyclerView>() }
        sheet.forEach { it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0); it.layout(0, 0, 1080, it.measuredHeight) }
        sheet.flatMap { MainScreen.views(it, android.widget.TextView::class.java) }.first { it.text.toString() == title }.performClick()
        assertTrue(MainScreen.idleUntil { nav.supportFragmentManager.findFragmentByTag("AlternativeRouteFragment") != null })
        assertTrue(MainScreen.idleUntil { LocalServer.directionsRequests().size > before })
        assertTrue(LocalServer.directionsRequests().last(), LocalServer.directionsRequests().last().contains("alternatives=true"))
        // The server's two routes, each on its card: the driven one and the way round by Fatemi St.
        val routes = MainScreen.allViews(nav.supportFragmentManager.findFragmentByTag("AlternativeRouteFragment")!!.requireView())
            .first { it.id == ir.obredex.R.id.recyclerTertiary } as RecyclerView
        assertTrue(MainScreen.idleUntil { routes.adapter?.itemCount == 2 })
        routes.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        routes.layout(0, 0, 1080, routes.measuredHeight)
        val cards = (0 until routes.childCount).map { i -> MainScreen.views(routes.getChildAt(i), android.widget.TextView::class.java).map { it.text.toString() } }
        assertTrue(cards.toString(), cards.size == 2 && "10 Minutes" in cards[0])
        assertTrue(cards.toString(), "11 Minutes" in cards[1])
    }

    // MainScreen.startAtEnghelabWith on a phone with picture-in-picture (most since Android 10): the preview starts
    // navigation in a new task. (Without it the app starts a task stack, which Robolectric does not record.)
    private fun startAtEnghelabWith(place: String): FragmentActivity {
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        return MainScreen.startAtEnghelabWith(place)
    }

}
