package start

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import ir.obredex.R
import ir.obredex.infrastructure.service.LiveLocationService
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

// E10: the main screen's live-location button opens its sheet; with no link on the server it offers the durations.
// Three hours and start make the link on the server and start the sharing service, the sheet shows the link; each
// fix the service gets moves the link; stop cancels it on the server and the service stops itself.
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class LiveLocationTest {

    @After
    fun stopServer() = LocalServer.stop()

    private fun fix(locationManager: LocationManager, lat: Double, lng: Double) =
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lng; accuracy = 5f; time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })

    @Test
    fun aLiveLocationLinkIsCreatedMovedAndCancelled() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = app.getSystemService(LocationManager::class.java)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        fix(locationManager, 35.7001, 51.3380)
        val main = MainScreen.start() as FragmentActivity
        main.findViewById<View>(R.id.extendedFab).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val sheet = main.supportFragmentManager.findFragmentByTag("LiveLocationBottomSheet")!!.requireView()
        val noLink = sheet.findViewById<View>(R.id.firstGroup)
        val hasLink = sheet.findViewById<View>(R.id.secondGroup)
        // no link on the server yet: the durations are offered
        assertTrue(MainScreen.idleUntil { noLink.visibility == View.VISIBLE })
        sheet.findViewById<View>(R.id.secondLayout).performClick()
        sheet.findViewById<View>(R.id.secondButton).performClick()
        // the link is made for three hours and the sheet starts the sharing service
        assertTrue(MainScreen.idleUntil { shadowOf(app).peekNextStartedService() != null })
        assertEquals(3 * 60 * 60, LocalServer.liveLocationLink("")!!.get("ttl").asInt)
        val start = shadowOf(app).nextStartedService
        assertEquals(LiveLocationService::class.java.name, start.component!!.className)
        val service = Robolectric.buildService(LiveLocationService::class.java, start).create().startCommand(0, 1).get()
        assertTrue(MainScreen.idleUntil {
            hasLink.visibility == View.VISIBLE &&
                sheet.findViewById<TextView>(R.id.fourthText).text.startsWith("Your live location is shared for 180")
        })
        // a fix moves the link
        fix(locationManager, 35.7042, 51.3921)
        assertTrue(MainScreen.idleUntil { Thread.sleep(50); LocalServer.liveLocationLink("")?.get("lat")?.asDouble == 35.7042 })
        assertEquals(51.3921, LocalServer.liveLocationLink("")!!.get("lon").asDouble, 1e-9)
        // stop cancels it; the service stops itself and the durations are offered again
        sheet.findViewById<View>(R.id.firstButton).performClick()
        assertTrue(MainScreen.idleUntil { Thread.sleep(50); LocalServer.liveLocationLink("") == null && shadowOf(service).isStoppedBySelf })
        assertEquals(View.VISIBLE, noLink.visibility)
    }
}
