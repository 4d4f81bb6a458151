/*
 * Sends two reports from the report panel during a live navigation and checks that they come back
 * from the server's periodic pull into the report store. Fixes are built along the route's first
 * step, at most 80 m apart. Police is sent at the middle fix and Accident at the last, and the
 * snapped location at each send is recorded in order. Once the server holds both, the main
 * looper's clock is advanced until the store lists them. Each report's kind, type and position are
 * then checked against what was sent, along with where the store files it.
 */
package start

import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.mapbox.geojson.Point
import com.mapbox.geojson.utils.PolylineUtils
import com.mapbox.turf.TurfMeasurement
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
import java.time.Duration

// E6: two kinds sent from the report panel during navigation come back from the periodic pull as the reports near
// the route, in the report store, under the step they lie on.
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class NearbyReportsTest {

    /**
     * Stops the local server after every test, whether it passed or failed.
     */
    @After
    fun stopServer() = LocalServer.stop()

    @Test
    fun twoSentReportsComeBackAsNearbyReports() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        val main = MainScreen.startAtEnghelabWith("p1001")
        val (nav, _) = MainScreen.startNavigation(main)
        // Both stores come from the app's component by name: one holds the navigation progress,
        // the other holds the pulled reports.
        val progress = MainScreen.component("navigationStateHolder2Provider") as app.store.NavigationStateHolder2
        val reports = MainScreen.component("pickedLocationStateHolderProvider") as app.store.PickedLocationStateHolder
        assertTrue(MainScreen.idleUntil { progress.state.navigationProgress != null })
        // The fixes follow only the first step of the first leg of the route being navigated.
        val step = progress.state.navigationProgress!!.routeProgress.directionsRoute().legs()!![0].steps()!![0]
        val line = PolylineUtils.decode(step.geometry()!!, 6)
        val locationManager = app.getSystemService(LocationManager::class.java)
        var clock = System.currentTimeMillis()
        // Snapped send positions, in send order, compared later with the returned reports.
        val sent = mutableListOf<Point>()
        val points = line.zipWithNext().flatMap { (from, to) ->
            val parts = maxOf(1, Math.ceil(TurfMeasurement.distance(from, to, "meters") / 80.0).toInt())
            (1..parts).map { i -> Point.fromLngLat(from.longitude() + (to.longitude() - from.longitude()) * i / parts,
                from.latitude() + (to.latitude() - from.latitude()) * i / parts) }
        }
        // Fix indices at which to send. With 10 points, Police goes at index 4 and Accident at
        // index 9.
        val kinds = mapOf(points.size / 2 - 1 to "Police", points.size - 1 to "Accident")
        points.forEachIndexed { index, point ->
            val fix = Location(LocationManager.GPS_PROVIDER).apply {
                latitude = point.latitude(); longitude = point.longitude()
                accuracy = 5f; time = clock; elapsedRealtimeNanos = clock * 1_000_000; clock += 2000
            }
                        // Unlike the banner test, both latitude and longitude must match before
                        // the next fix is fed.
                        assertTrue(MainScreen.feedFix(fix) {
                progress.state.navigationProgress?.rawLocation?.let { it.latitude == fix.latitude && it.longitude == fix.longitude } == true
            })
            // Fixes without an entry in `kinds` only move the navigation along.
            val kind = kinds[index] ?: return@forEachIndexed
            // The report is placed at the snapped location, so that point, not the raw fix, is
            // what the returned report's coordinates must match.
            progress.state.navigationProgress!!.snappedLocation!!.let { sent += Point.fromLngLat(it.longitude, it.latitude) }
            MainScreen.tapInReportPanel(nav, kind)
        }
        // Waits until the server has received exactly the two reports.
        assertTrue(MainScreen.idleUntil { LocalServer.navigationReports().size == 2 })

        // The pull asks again every few seconds of the app's clock.
        assertTrue(MainScreen.idleUntil {
            // Each poll advances the main looper's clock by one second, so the pull's timer comes
            // due without waiting in real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // Counts reports over all steps; a map that is not yet set counts as none.
            reports.state.stepReportsMap.orEmpty().values.sumOf { it.size } == 2
        })
        // Sorting by clusterId puts the reports in send order, police then accident, so they line
        // up with `sent`.
        val nearby = reports.state.stepReportsMap!!.values.flatten().sortedBy { it.clusterId }
        assertEquals(listOf("police", "accident"), nearby.map { it.slug })
        assertEquals(listOf(3, 6), nearby.map { it.type })
        nearby.zip(sent).forEach { (report, point) ->
            assertEquals(point.latitude(), report.lat, 1e-7)
            assertEquals(point.longitude(), report.lng, 1e-7)
        }
        // The first lies halfway along the first step, filed under that step's id with its distance to the step's end.
        val police = reports.state.stepReportsMap!![step.geometry()!!.substring(0, 10)]!!.single { it.slug == "police" }
        // The store keys steps by the first ten characters of the step's encoded geometry, as the
        // lookup above uses; the report's distance must lie strictly between 0 and the step's
        // length.
        assertTrue(police.distanceAlongGeometry > 0 && police.distanceAlongGeometry < step.distance())
        // Both reports must also appear as features for the map.
        assertEquals(2, reports.state.reportsFeatureCollection!!.features()!!.size)
    }


}
