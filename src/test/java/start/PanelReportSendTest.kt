/*
 * Feeds simulated GPS fixes along the first step of an active navigation route and checks that two
 * reports tapped in the navigation panel reach the local server in tap order, each with the
 * snapped position held when it was tapped. Each fix is awaited until the navigation store's raw
 * location equals it, so the snapped location read next belongs to that fix; the server's recorded
 * reports are then matched by slug and coordinates.
 */
package start

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import app.res.ResourceIds
import com.mapbox.geojson.utils.PolylineUtils
import com.mapbox.turf.TurfMeasurement
import ir.obredex.navigation.core.navigation.NavigationService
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

// E6: during navigation, two kinds tapped in the report panel reach the server, each sent from the snapped fix
// the progress had when the panel opened.
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class PanelReportSendTest {

    @After
    fun stopServer() = LocalServer.stop()

    @Test
    fun twoKindsFromThePanelReachTheServerFromTheSnappedFix() {
        val app = RuntimeEnvironment.getApplication()
        // The package manager reports picture-in-picture support before the main screen starts.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        val main = MainScreen.startAtEnghelabWith("p1001")
        val (nav, service) = MainScreen.startNavigation(main)

        // The store's progress supplies both the route to drive along and the snapped positions to
        // compare with.
        val store = MainScreen.component("navigationStateHolder2Provider") as app.store.NavigationStateHolder2
        assertTrue(MainScreen.idleUntil { store.state.navigationProgress != null })
        val route = store.state.navigationProgress!!.routeProgress.directionsRoute()
        // The first step's geometry is a polyline at precision 6, decoded into points.
        val firstStep = PolylineUtils.decode(route.legs()!![0].steps()!![0].geometry()!!, 6)
        val locationManager = app.getSystemService(LocationManager::class.java)
        var clock = System.currentTimeMillis()
        val sent = mutableListOf<Pair<Double, Double>>()
        // Fixes every 80 m or less along the first step; a kind from the panel halfway, another at its end.
        val points = firstStep.zipWithNext().flatMap { (from, to) ->
            val parts = maxOf(1, Math.ceil(TurfMeasurement.distance(from, to, "meters") / 80.0).toInt())
            (1..parts).map { i -> from.latitude() + (to.latitude() - from.latitude()) * i / parts to
                from.longitude() + (to.longitude() - from.longitude()) * i / parts }
        }
        // Keys are fix indices: with 10 fixes a Police report follows fix 4 and an Accident report
        // follows the last, fix 9.
        val kinds = mapOf(points.size / 2 - 1 to "Police", points.size - 1 to "Accident")
        points.forEachIndexed { index, point ->
            val fix = Location(LocationManager.GPS_PROVIDER).apply {
                latitude = point.first; longitude = point.second
                // Each fix is 2 s after the previous one; the elapsed-realtime nanos are the same
                // clock in milliseconds times one million.
                accuracy = 5f; time = clock; elapsedRealtimeNanos = clock * 1_000_000; clock += 2000
            }
                        assertTrue(MainScreen.feedFix(fix) {
                store.state.navigationProgress?.rawLocation?.let { it.latitude == fix.latitude && it.longitude == fix.longitude } == true
            })
            val kind = kinds[index] ?: return@forEachIndexed
            // Read after the fix is applied and before the tap, matching the position the panel
            // opens with.
            val snapped = store.state.navigationProgress!!.snappedLocation!!
            sent += snapped.latitude to snapped.longitude
            MainScreen.tapInReportPanel(nav, kind)
        }
        assertTrue(MainScreen.idleUntil { LocalServer.navigationReports().size == 2 })
        val reports = LocalServer.navigationReports()
        assertEquals(listOf("police", "accident"), reports.map { it.get("slug").asString })
        // Reports pair with captured points in order; coordinates must agree within 1e-7 degrees.
        reports.zip(sent).forEach { (report, point) ->
            assertEquals(point.first, report.get("lat").asDouble, 1e-7)
            assertEquals(point.second, report.get("lng").asDouble, 1e-7)
        }
    }


}
