/*
 * Checks the debug-only route from the drawer to LocationDebugActivity. A debuggable flag, a
 * granted fine-location permission and a last known GPS fix are set up before the main screen
 * starts. The drawer item's click only records a start intent, so the test builds the debug
 * activity from that intent. It then waits for the map style, lets the camera settle and compares
 * the camera's target with the fix. Finally it opens the sources dialog and looks for the fix's
 * formatted line.
 */
package start

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.ApplicationInfo
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.location4.LocationDebugActivity
import com.mapbox.mapboxsdk.maps.MapView
import ir.obredex.R
import ir.weldazo.MainActivity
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

// E14 diagnostics: in a debug build the drawer's location-debug item opens the location debug screen, which
// centres its map on the device's GNSS fix and lists that fix in its sources dialog.
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class LocationDebugTest {

    @After
    fun stopServer() = LocalServer.stop()

    @Test
    fun theDrawersLocationDebugItemShowsTheGnssFix() {
        val app = RuntimeEnvironment.getApplication()
        // a debug build: its manifest marks the app debuggable
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 35.7440; longitude = 51.3760; accuracy = 12.5f; time = System.currentTimeMillis()
        }
        val locations = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The fix is stored as the GPS provider's last known location rather than sent as a live
        // update.
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)

        val main = MainScreen.start() as MainActivity
        MainScreen.openDrawer(main)
        // The click goes to the first child of navItemHelp, not to navItemHelp itself.
        main.findViewById<ViewGroup>(R.id.navItemHelp).getChildAt(0).performClick()
        MainScreen.idle()
        // nextStartedActivity takes the recorded intent off Robolectric's queue, so each started
        // activity can be read only once.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(LocationDebugActivity::class.java.name, next.component!!.className)
        // setup runs the activity through create, start and resume, so its map view exists when
        // the test searches the decor view for it.
        val debug = Robolectric.buildActivity(LocationDebugActivity::class.java, next).setup().get() as Activity
        val map = MainScreen.views(debug.window.decorView, MapView::class.java).single().map
        assertTrue("style", MainScreen.idleUntil { map.style != null })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the camera's animation to the fix
        val target = map.cameraPosition.target!!
        // The tolerance of 1e-6 degrees allows for floating-point noise but not for a camera that
        // stopped short of the fix.
        assertEquals(35.7440, target.latitude, 1e-6)
        assertEquals(51.3760, target.longitude, 1e-6)

        debug.findViewById<View>(R.id.mapSecondButton).performClick()
        MainScreen.idle()
        val texts = MainScreen.views(ShadowDialog.getLatestDialog().window!!.decorView, TextView::class.java).map { it.text.toString() }
        val title = debug.getString(R.string.gnss_source_title)
        // Expects six decimals for the coordinates and one for accuracy: 35.7440 shows as
        // 35.744000 and 12.5f as acc=12.5m. startsWith allows any text after that part, and on
        // failure the message prints every dialog text.
        assertTrue(texts.toString(), texts.any { it.startsWith("$title: 35.744000, 51.376000 | acc=12.5m") })
    }
}
