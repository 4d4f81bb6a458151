/*
 * Drives a real navigation session from Enghelab to place p1001 and checks what the navigation
 * screen shows against the route the view model holds. It first compares the first step's banner
 * text, in both the picture-in-picture banner and the navigation view's header, with that step's
 * first banner instruction. It then builds GPS fixes along step 0 and just into step 1 and feeds
 * them one at a time, each confirmed in the navigation state store before the next. Afterwards the
 * banners must show step 1's instruction, the remaining distance and time must have dropped, and
 * the speed readings must show 45.
 */
package start

import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.lifecycle.ViewModelProvider
import com.mapbox.geojson.utils.PolylineUtils
import com.mapbox.turf.TurfMeasurement
import ir.obredex.navigation.ui.NavigationViewModel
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

// E5b: the navigation screen (its view model and the navigation view) shows the first step's banner and the time and
// distance left; fixes along the route move the banner to the next step's instruction, the time and distance left
// fall, and the speedometer shows the fix's speed.
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class NavigationBannerTest {

    /**
     * Stops the local server after every test, whether it passed or failed.
     */
    @After
    fun stopServer() = LocalServer.stop()

    @Test
    fun fixesAlongTheRouteMoveTheBannerAndTheSummary() {
        val app = RuntimeEnvironment.getApplication()
        // With the picture-in-picture feature present, the navigation screen is started in a way
        // Robolectric records.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        val (nav, _) = MainScreen.startNavigation(MainScreen.startAtEnghelabWith("p1001"))
        // The provider is scoped to the activity, so it returns the same view model instance the
        // screen itself uses.
        val viewModel = ViewModelProvider(nav)[NavigationViewModel::class.java]
        // The instruction and the summary are posted separately; both must be set before either is
        // read.
        assertTrue(MainScreen.idleUntil { viewModel.instructionLiveData.value != null && viewModel.summaryLiveData.value != null })
        // The expected texts come from the route the view model received, so the test does not
        // depend on the server's route data.
        val route = viewModel.routeUpdateLiveData.value!!.route
        val steps = route.legs()!![0].steps()!!
        assertEquals(steps[0].bannerInstructions()!![0].primary(), viewModel.instructionLiveData.value!!.bannerInstructions.primary())
        // Kept so the later summary can be compared with it.
        val firstSummary = viewModel.summaryLiveData.value!!
        // The screen's picture-in-picture banner shows the step's instruction and the distance to it.
        val bannerText = nav.findViewById<android.widget.TextView>(ir.obredex.R.id.primaryText)
        val bannerDistance = nav.findViewById<android.widget.TextView>(ir.obredex.R.id.distanceText)
        assertTrue(MainScreen.idleUntil { bannerText.text.toString() == steps[0].bannerInstructions()!![0].primary().text() })
        // Only presence is checked here; the exact format of the distance is not asserted.
        assertTrue(bannerDistance.text.isNotEmpty())
        // The navigation view's own banner and summary sheet show the same step and the distance left.
        val navigationView = nav.findViewById<android.view.View>(ir.obredex.R.id.sheet)
        val instruction = navigationView.findViewById<android.view.View>(ir.obredex.R.id.instructionView)
            .findViewById<android.widget.TextView>(ir.obredex.R.id.tvHeaderStepPrimaryText)
        val distanceLeft = navigationView.findViewById<android.widget.TextView>(ir.obredex.R.id.tvTrackingRemainingDistance)
        assertTrue(MainScreen.idleUntil { instruction.text.toString() == steps[0].bannerInstructions()!![0].primary().text() })
        assertTrue(MainScreen.idleUntil { distanceLeft.text.isNotEmpty() })
        // Snapshot of the remaining-distance text before any fix, compared again once the fixes
        // have been fed.
        val firstDistanceText = distanceLeft.text.toString()

        // Geometries are decoded at precision 6. From step 1 only its second point is added: for a
        // decoded [a, b, c], `take(2).drop(1)` leaves [b]. The fixes therefore end just past the
        // start of step 1.
        val path = PolylineUtils.decode(steps[0].geometry()!!, 6) + PolylineUtils.decode(steps[1].geometry()!!, 6).take(2).drop(1)
        val locationManager = app.getSystemService(LocationManager::class.java)
        // Reads the navigation state from the app's component, so each fix can be confirmed as
        // processed.
        val store = MainScreen.component("navigationStateHolder2Provider") as app.store.NavigationStateHolder2
        // Fix times start at the current wall time and move forward 2000 ms per fix, so
        // consecutive fixes are two seconds apart.
        var clock = System.currentTimeMillis()
        path.zipWithNext().forEach { (from, to) ->
            val parts = maxOf(1, Math.ceil(TurfMeasurement.distance(from, to, "meters") / 80.0).toInt())
            // `i` starts at 1, so a segment's `from` point is not fed again; it was the last fix
            // of the previous segment.
            for (i in 1..parts) {
                val fix = Location(LocationManager.GPS_PROVIDER).apply {
                    latitude = from.latitude() + (to.latitude() - from.latitude()) * i / parts
                    longitude = from.longitude() + (to.longitude() - from.longitude()) * i / parts
                    // At 12.5 m/s the speed is 12.5 × 3.6 = 45 km/h, the reading the speedometer
                    // is expected to show. elapsedRealtimeNanos is the same clock in nanoseconds.
                    accuracy = 5f; speed = 12.5f; time = clock; elapsedRealtimeNanos = clock * 1_000_000; clock += 2000
                }
                                // feedFix passes once the store's raw location has this fix's
                                // latitude; only the latitude is compared.
                                assertTrue(MainScreen.feedFix(fix) { store.state.navigationProgress?.rawLocation?.latitude == fix.latitude })
            }
        }
        // The view model moves to step 1 first; the two banner views are then polled separately,
        // since each updates on its own.
        assertTrue(MainScreen.idleUntil { viewModel.instructionLiveData.value!!.bannerInstructions.primary() == steps[1].bannerInstructions()!![0].primary() })
        assertTrue(MainScreen.idleUntil { bannerText.text.toString() == steps[1].bannerInstructions()!![0].primary().text() })
        assertTrue(MainScreen.idleUntil { instruction.text.toString() == steps[1].bannerInstructions()!![0].primary().text() })
        assertTrue(distanceLeft.text.toString() != firstDistanceText)
        val summary = viewModel.summaryLiveData.value!!
        // The message shows both values if the assertion fails; the remaining distance must be
        // strictly smaller than at the start.
        assertTrue("${summary.distanceRemaining} after ${firstSummary.distanceRemaining}", summary.distanceRemaining < firstSummary.distanceRemaining)
        assertTrue("${summary.durationRemaining} after ${firstSummary.durationRemaining}", summary.durationRemaining < firstSummary.durationRemaining)
        // The view model's speed value must be the whole number 45, the same figure the
        // speedometer is checked for below.
        assertEquals(45, viewModel.speedLimitLiveData.value!!.speed)
        val speedometer = navigationView.findViewById<android.view.View>(ir.obredex.R.id.speedometer)
        // The speedometer's content description must start with "45 " once the fixes at 12.5 m/s
        // have been fed.
        assertTrue("${speedometer.contentDescription}", MainScreen.idleUntil { speedometer.contentDescription?.startsWith("45 ") == true })
    }
}
