package start

import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import com.mapbox.geojson.utils.PolylineUtils
import ir.obredex.domain.entity.navigation.NavigationOffRouteResultEntity
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import kotlin.math.abs

// E5: fixes 300 m off the route during navigation ask the server for a new route from there, and the
// navigation goes on along its answer.
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class RerouteTest {

    @After
    fun stopServer() = LocalServer.stop()

    @Test
    fun fixesOffTheRouteAskTheServerForANewRoute() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        val main = MainScreen.startAtEnghelabWith("p1001")
        MainScreen.startNavigation(main)
        val store = MainScreen.component("navigationStateHolder2Provider") as app.store.NavigationStateHolder2
        assertTrue(MainScreen.idleUntil { store.state.navigationProgress != null })
        val route = store.state.navigationProgress!!.routeProgress.directionsRoute()
        val start = PolylineUtils.decode(route.geometry()!!, 6).first()
        val asked = LocalServer.directionsRequests().size

        // Fixes 2 s apart, standing 300 m north of the route's start, until the engine asks for a new route.
        val locationManager = app.getSystemService(LocationManager::class.java)
        var clock = System.currentTimeMillis()
        val fixes = mutableListOf<Location>()
        fun feed() {
            val fix = Location(LocationManager.GPS_PROVIDER).apply {
                latitude = start.latitude() + 0.0027; longitude = start.longitude() + fixes.size * 0.00001
                accuracy = 5f; time = clock; elapsedRealtimeNanos = clock * 1_000_000; clock += 2000
            }
            fixes += fix
            // The device's clock moves on with the fixes (the engine times how long it stays off the route).
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
                        MainScreen.feedFix(fix) { store.state.navigationProgress?.rawLocation?.let { it.latitude == fix.latitude && it.longitude == fix.longitude } == true }
        }
        while (fixes.size < 40 && LocalServer.directionsRequests().size == asked) feed()
        assertTrue(MainScreen.idleUntil { LocalServer.directionsRequests().size > asked })
        // The new request starts at one of the off-route fixes.
        val request = LocalServer.directionsRequests()[asked]
        val first = request.substringAfter("driving-traffic/").substringBefore(";").split(",").map { it.toDouble() }
        assertTrue(request, fixes.any { abs(it.longitude - first[0]) < 1e-5 && abs(it.latitude - first[1]) < 1e-5 })
        // The next fixes are navigated on the server's answer: the route asked from that fix (the small road graph
        // may give the same line from the same nearest node).
        fun onAnswer() = store.state.navigationProgress!!.routeProgress.directionsRoute().let { now ->
            now.routeOptions()!!.coordinates()[0].let { abs(it.longitude() - first[0]) < 1e-5 && abs(it.latitude() - first[1]) < 1e-5 }
        }
        val offRoute = MainScreen.component("navigationOffRouteStateProvider") as app.store.NavigationOffRouteStateProvider
        assertTrue(MainScreen.idleUntil { offRoute.state.offRouteResult is NavigationOffRouteResultEntity.Reroute })
        val fed = fixes.size
        while (fixes.size < fed + 10 && !onAnswer()) feed()
        assertTrue(MainScreen.idleUntil { onAnswer() })
    }

}
