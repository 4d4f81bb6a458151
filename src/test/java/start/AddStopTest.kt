package start

import android.content.pm.PackageManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.lifecycle.ViewModelProvider
import app.resource.StringRes
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import ir.obredex.navigation.ui.NavigationView
import ir.obredex.navigation.ui.NavigationViewModel
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

// E4: adding a stop changes the route. While navigating (NavigationTest's path: Enghelab St to Azadi Sq), a long press
// on the map at Hemmat Hwy opens the add-stop dialog; "add as stop" asks the server for the route through the stop,
// and the navigation goes on along the new route, whose first leg ends at the stop.
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class AddStopTest {

    @After
    fun stopServer() = LocalServer.stop()

    private val stop = LatLng(35.7300, 51.3650)

    // The user pans to Hemmat Hwy, long-presses it and picks the dialog's button.
    private fun longPressHemmatAndPick(nav: ir.weldazo.NavigationActivity, button: Int) {
        val sheet = MainScreen.allViews(nav.window.decorView).filterIsInstance<NavigationView>().first()
        assertTrue(MainScreen.idleUntil { route(nav) != null })
        val mapView = sheet.getMapView()
        val map = mapView.map
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(stop, 14.0))
        val at = map.projection.toScreenLocation(stop)
        val down = SystemClock.uptimeMillis()
        mapView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100L, java.util.concurrent.TimeUnit.MILLISECONDS)
        mapView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at.x, at.y, 0))
        MainScreen.idle()
        val text = nav.getString(button)
        MainScreen.views(ShadowDialog.getLatestDialog().window!!.decorView, android.widget.TextView::class.java)
            .first { it.text.toString() == text }.performClick()
    }

    @Test
    fun aStopAddedOnTheMapChangesTheRoute() {
        val nav = startNavigation()
        val requests = LocalServer.directionsRequests().size
        longPressHemmatAndPick(nav, StringRes.addAsStop)
        val before: DirectionsRoute = route(nav)!!
        assertTrue(MainScreen.idleUntil { route(nav)!! !== before })
        // The server was asked origin;stop;destination.
        val asked = LocalServer.directionsRequests().drop(requests)
        assertTrue(asked.toString(), asked.size == 1)
        val points = asked[0].substringAfterLast('/').substringBefore('?').split(';')
        assertTrue(asked[0], points.size == 3)
        val (lng, lat) = points[1].split(',').map { it.toDouble() }
        assertTrue(asked[0], Math.abs(lat - stop.latitude) < 0.001 && Math.abs(lng - stop.longitude) < 0.001)
        // The navigated route is the server's through the stop: two legs, the first ending at Hemmat, longer.
        val after: DirectionsRoute = route(nav)!!
        assertTrue(after.legs()!!.size == 2)
        val arrival = after.legs()!![0].steps()!!.last().maneuver().location()
        assertTrue("$arrival", Math.abs(arrival.latitude() - 35.7300) < 1e-4 && Math.abs(arrival.longitude() - 51.3650) < 1e-4)
        assertTrue("${before.distance()} ${after.distance()}", after.distance()!! > before.distance()!! && after.duration()!! > before.duration()!!)
    }

    // The dialog's "new trip" drives to the pressed point instead: one leg, ending at Hemmat.
    @Test
    fun aNewTripFromTheMapRoutesToThePoint() {
        val nav = startNavigation()
        longPressHemmatAndPick(nav, StringRes.newTrip)
        val before: DirectionsRoute = route(nav)!!
        assertTrue(MainScreen.idleUntil { route(nav)!! !== before })
        val legs = route(nav)!!.legs()!!
        val arrival = legs.last().steps()!!.last().maneuver().location()
        assertTrue("$arrival", legs.size == 1 && Math.abs(arrival.latitude() - 35.7300) < 1e-4 && Math.abs(arrival.longitude() - 51.3650) < 1e-4)
    }

    // The route the navigation runs on.
    private fun route(nav: ir.weldazo.NavigationActivity): DirectionsRoute? =
        ViewModelProvider(nav)[NavigationViewModel::class.java].routeUpdateLiveData.value?.route

    // NavigationTest's path: the route card's start on a phone with picture-in-picture opens the navigation screen.
    private fun startNavigation(): ir.weldazo.NavigationActivity {
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        val nav = MainScreen.startNavigation(MainScreen.startAtEnghelabWith("p1001")).first
        assertTrue(!nav.isFinishing)
        return nav
    }
}
