package start

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import app.res.ResourceIds
import com.mapbox.geojson.utils.PolylineUtils
import com.mapbox.turf.TurfMeasurement
import ir.obredex.domain.entity.navigation.NavigationProgressEntity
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

// E5: fixes fed along the route during navigation move its progress: the distance left falls and the current
// step follows the fixes into the next step.
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class RouteProgressTest {

    @After
    fun stopServer() = LocalServer.stop()

    @Test
    fun fixesAlongTheRouteMoveTheProgressIntoTheNextStep() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        val main = MainScreen.startAtEnghelabWith("p1001")
        val (_, service) = MainScreen.startNavigation(main)

        // The service's first progress comes from the device's fix at the start.
        val store = MainScreen.component("navigationStateHolder2Provider") as app.store.NavigationStateHolder2
        assertTrue(MainScreen.idleUntil { store.state.navigationProgress != null })
        val route = store.state.navigationProgress!!.routeProgress.directionsRoute()
        val steps = route.legs()!![0].steps()!!
        assertTrue(steps.size >= 2)
        val firstStep = PolylineUtils.decode(steps[0].geometry()!!, 6)
        val secondStep = PolylineUtils.decode(steps[1].geometry()!!, 6)
        // Drive the first step and half the second, a fix every 80 m or less.
        val path = firstStep + secondStep.take(secondStep.size / 2 + 1).drop(1)
        val locationManager = app.getSystemService(LocationManager::class.java)
        var progress: NavigationProgressEntity? = null
        var previousRemaining = Double.MAX_VALUE
        // Each fix 2 s after the last one (the engine asks for fixes at least a second apart).
        var clock = System.currentTimeMillis()
        path.zipWithNext().forEach { (from, to) ->
            val length = TurfMeasurement.distance(from, to, "meters")
            val parts = maxOf(1, Math.ceil(length / 80.0).toInt())
            for (i in 1..parts) {
                val fix = Location(LocationManager.GPS_PROVIDER).apply {
                    latitude = from.latitude() + (to.latitude() - from.latitude()) * i / parts
                    longitude = from.longitude() + (to.longitude() - from.longitude()) * i / parts
                    accuracy = 5f; time = clock; elapsedRealtimeNanos = clock * 1_000_000; clock += 2000
                }
                                assertTrue(MainScreen.feedFix(fix) {
                    progress = store.state.navigationProgress
                    progress?.rawLocation?.let { it.latitude == fix.latitude && it.longitude == fix.longitude } == true
                })
                val remaining = progress!!.routeProgress.distanceRemaining()
                assertTrue("$remaining after $previousRemaining", remaining <= previousRemaining + 1.0)
                previousRemaining = remaining
            }
        }
        val last = progress!!.routeProgress
        // The fixes end inside the second step: its instruction is current, and less than the whole route is left.
        assertEquals(1, last.currentLegProgress().stepIndex())
        assertEquals(steps[1], last.currentStep())
        assertTrue(last.distanceRemaining() < route.distance()!! - TurfMeasurement.length(firstStep, "meters") + 5)
        assertTrue(last.distanceRemaining() > 0)
    }

}
