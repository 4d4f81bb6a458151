package start

import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIds
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// E10: past trips. A navigation started from the route card is kept in the navigation history; once it has ended, the
// trips page (the "go navigate" page, opened from the app-open suggestion's other-destination button) lists it under
// today with the place's name and the address the server's reverse geocoding gives for it.
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class TripsTest {

    @After
    fun stopServer() = LocalServer.stop()

    @Test
    fun aFinishedNavigationShowsInTheTrips() {
        val app = RuntimeEnvironment.getApplication()
        val nav = MainScreen.startNavigation(startAtEnghelabWith("p1001")).first
        // Driven to the destination, the user ends the navigation there.
        fix(35.7003, 51.3383)
        MainScreen.idle()
        MainScreen.backToMain(nav)
        assertTrue(nav.isFinishing)
        while (shadowOf(app).nextStartedActivity != null) continue
        // The app opened again from the launcher, at the destination: no navigation is left to resume, so the
        // server's suggestion shows, and its "another destination" button opens the trips page.
        Robolectric.buildActivity(Class.forName("ir.obredex.presentation.splash.SplashActivity").asSubclass(android.app.Activity::class.java),
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup()
        assertTrue(MainScreen.idleUntil { shadowOf(app).peekNextStartedActivity() != null })
        val next = shadowOf(app).nextStartedActivity
        val main = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(android.app.Activity::class.java), next).setup().get() as FragmentActivity
        fix(35.7003, 51.3383)
        assertTrue(MainScreen.idleUntil { main.supportFragmentManager.findFragmentByTag("SuggestDestinationBottomSheet") != null })
        main.supportFragmentManager.findFragmentByTag("SuggestDestinationBottomSheet")!!.requireView()
            .findViewById<View>(ResourceIds.secondaryButton).performClick()
        assertTrue(MainScreen.idleUntil { main.supportFragmentManager.findFragmentByTag("GO_NAVIGATE_FRAGMENT")?.view != null })
        val trips = main.supportFragmentManager.findFragmentByTag("GO_NAVIGATE_FRAGMENT")!!.requireView()
        assertTrue(MainScreen.idleUntil { texts(trips).contains("Azadi Cafe") })
        val shown = texts(trips)
        assertTrue(shown.toString(), shown.indexOf("Today") in 0 until shown.lastIndexOf("Azadi Cafe"))
        // with the address the server's reverse geocoding gives for its destination
        assertTrue(shown.toString(), shown.contains("Azadi Sq., west side"))
    }

    private fun texts(view: View): List<String> {
        MainScreen.views(view, RecyclerView::class.java).forEach { it.measure(1080, 1920); it.layout(0, 0, 1080, 1920) }
        return MainScreen.views(view, TextView::class.java).map { it.text.toString() }
    }

    private fun fix(lat: Double, lng: Double) {
        val locationManager = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lng; accuracy = 5f; time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
    }

    // MainScreen.startAtEnghelabWith, but the GPS fix comes 31 s after the main screen opens: the app-open suggestion
    // is asked only within 30 s of the main screen's start, once a process.
    private fun startAtEnghelabWith(place: String): FragmentActivity {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val main = MainScreen.start(Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://obredex.ir/poi?id=$place"))) as FragmentActivity
        val opened = System.currentTimeMillis()
        while (System.currentTimeMillis() < opened + 30_500) { MainScreen.idle(); Thread.sleep(100) }
        fix(35.7000, 51.4200)
        assertTrue(MainScreen.idleUntil {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            main.supportFragmentManager.fragments.any { it is app.poi.PoiDetailsFragment }
        })
        return main
    }

}
