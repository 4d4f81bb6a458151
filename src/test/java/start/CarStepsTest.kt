/*
 * Drives a phone navigation into its route's second step, then checks the car session. Fixes are
 * fed along the first step and halfway into the second, and each is awaited until the state holder
 * reports it. Only then is a car session created and resumed, and its routing info is checked
 * against the phone's progress for the cue and the distance left.
 */
package start

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.car.app.HandshakeInfo
import androidx.car.app.SessionInfo
import androidx.car.app.model.Distance
import androidx.car.app.versioning.CarAppApiLevels
import androidx.car.app.navigation.model.NavigationTemplate
import androidx.car.app.navigation.model.RoutingInfo
import androidx.car.app.testing.SessionController
import androidx.car.app.testing.TestCarContext
import androidx.car.app.testing.TestScreenManager
import androidx.lifecycle.Lifecycle
import app.res.ResourceIds
import com.mapbox.geojson.utils.PolylineUtils
import com.mapbox.turf.TurfMeasurement
import ir.obredex.androidauto.core.host.BaladCarAppService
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

// E8: a navigation started on the phone shows its current step on the car: after fixes into the route's second
// step, the car session's navigation template shows that step's instruction and the distance left in it.
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class CarStepsTest {

    @After
    fun stopServer() = LocalServer.stop()

    @Test
    fun thePhonesNavigationShowsItsCurrentStepOnTheCar() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        val main = MainScreen.startAtEnghelabWith("p1001")
        val (_, service) = MainScreen.startNavigation(main)

        val store = MainScreen.component("navigationStateHolder2Provider") as app.store.NavigationStateHolder2
        assertTrue(MainScreen.idleUntil { store.state.navigationProgress != null })
        val steps = store.state.navigationProgress!!.routeProgress.directionsRoute().legs()!![0].steps()!!
        // Step geometries are decoded at precision 6, six decimal places per coordinate; decoding
        // at another precision would scale the points wrongly.
        val firstStep = PolylineUtils.decode(steps[0].geometry()!!, 6)
        val secondStep = PolylineUtils.decode(steps[1].geometry()!!, 6)
        // Drive the first step and half the second's first stretch, a fix every 80 m or less, 2 s apart.
        val path = firstStep + TurfMeasurement.midpoint(secondStep[0], secondStep[1])
        val locationManager = app.getSystemService(LocationManager::class.java)
        var clock = System.currentTimeMillis()
        // Each consecutive pair of path points is cut into parts of at most 80 m, and always at
        // least one part: a 200 m segment gives ceil(2.5) = 3 fixes about 67 m apart.
        path.zipWithNext().forEach { (from, to) ->
            val parts = maxOf(1, Math.ceil(TurfMeasurement.distance(from, to, "meters") / 80.0).toInt())
            // Counting from 1 feeds each segment's end point but not its start, which the previous
            // segment already sent; the path's first point is never fed.
            for (i in 1..parts) {
                val fix = Location(LocationManager.GPS_PROVIDER).apply {
                    latitude = from.latitude() + (to.latitude() - from.latitude()) * i / parts
                    longitude = from.longitude() + (to.longitude() - from.longitude()) * i / parts
                    // Both timestamps come from one clock stepped 2000 ms per fix, so consecutive
                    // fixes are 2 s apart whatever the real time.
                    accuracy = 5f; time = clock; elapsedRealtimeNanos = clock * 1_000_000; clock += 2000
                }
                                assertTrue(MainScreen.feedFix(fix) {
                    // Exact coordinate equality makes each fix wait until the holder has taken
                    // that very fix before the next is sent.
                    store.state.navigationProgress?.rawLocation?.let { it.latitude == fix.latitude && it.longitude == fix.longitude } == true
                })
            }
        }
        val progress = store.state.navigationProgress!!.routeProgress
        assertEquals(1, progress.currentLegProgress().stepIndex())

        // The car connects: its session's screen shows the navigation with the second step.
        val service2 = Robolectric.setupService(BaladCarAppService::class.java)
        val car = TestCarContext.createCarContext(app)
        // The handshake at the latest API level is set before the session exists.
        car.updateHandshakeInfo(HandshakeInfo("host", CarAppApiLevels.getLatest()))
        SessionController(service2.onCreateSession(SessionInfo.DEFAULT_SESSION_INFO), car, Intent())
            .moveToState(Lifecycle.State.RESUMED)
        MainScreen.idle()
        // single() fails unless the resumed session pushed exactly one screen.
        val screen = car.getCarService(TestScreenManager::class.java).screensPushed.single()
        val template = screen.onGetTemplate() as NavigationTemplate
        val info = template.navigationInfo as RoutingInfo
        // The banner's primary text is preferred; the step's maneuver instruction is the fallback
        // when there is no banner.
        val expected = progress.bannerInstructions()?.primary()?.text() ?: steps[1].maneuver().instruction()
        assertEquals(expected, info.currentStep!!.cue.toString())
        val left = progress.currentLegProgress().currentStepProgress().distanceRemaining()
        assertTrue("$left of ${steps[1].distance()}", left > 0)
        val distance = info.currentDistance!!
        // Kilometres are turned into metres, e.g. 0.35 km shows as 350; any other unit is taken as
        // it stands.
        val shown = if (distance.displayUnit == Distance.UNIT_KILOMETERS) distance.displayDistance * 1000 else distance.displayDistance
        // The shown distance may differ from the remaining step distance by at most 1 m.
        assertEquals(left, shown, 1.0)
    }
}
