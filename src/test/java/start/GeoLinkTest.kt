package start

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// E3: a geo: link and a map-service link each open the app with their point selected: the selected point's sheet
// (tag "SelectedPointFragment") shows the address the server gives for the point, that of the nearest place in
// places.json. The geo: link is parsed by the app; the map-service link, whose coordinates no parser of the app
// reads, is resolved by the server (POST /gm-url) to the point. The device's fix is in Karaj, farther than any
// app-open suggestion reaches (an app-open suggestion over the point: see the README).
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class GeoLinkTest {

    @After
    fun stopServer() = LocalServer.stop()

    // MainScreen.start() with a VIEW link in place of the launcher intent, location allowed with a fix.
    private fun startWith(uri: String): FragmentActivity {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = app.getSystemService(LocationManager::class.java)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 35.8400; longitude = 50.9390; accuracy = 5f; time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        return MainScreen.start(Intent(Intent.ACTION_VIEW, Uri.parse(uri))) as FragmentActivity
    }

    private fun pointSheetTexts(main: FragmentActivity): List<String> {
        val sheet = main.supportFragmentManager.findFragmentByTag("SelectedPointFragment")?.view ?: return emptyList()
        return MainScreen.views(sheet, TextView::class.java).filter { it.visibility == View.VISIBLE }.map { it.text.toString() }
    }

    private fun assertPointSheetShows(main: FragmentActivity, address: String) {
        val shown = MainScreen.idleUntil { address in pointSheetTexts(main) }
        println("selected point sheet: ${pointSheetTexts(main)}")
        assertTrue("the selected point's sheet shows $address", shown)
        // and stays open once the map's style has loaded and the main sheet's controller took over
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertTrue(address in pointSheetTexts(main))
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(main.findViewById<View>(ir.obredex.R.id.bottomSheet)).state)
    }

    @Test
    fun aGeoLinkSelectsItsPointAndShowsItsAddress() {
        val main = startWith("geo:35.7450,51.3760")
        assertPointSheetShows(main, "Milad Tower, ground floor")
        assertTrue(LocalServer.requestedUrls().any { it.endsWith("/info/50.939,35.84;51.376,35.745") })
    }

    @Test
    fun aMapServiceLinkIsResolvedByTheServerToItsPoint() {
        val main = startWith("https://www.google.com/maps/search/35.7140,+51.3910/data=!3m1!4b1")
        assertPointSheetShows(main, "Laleh Park, north gate")
        assertTrue(LocalServer.requestedUrls().any { it.endsWith("/gm-url") })
    }
}
