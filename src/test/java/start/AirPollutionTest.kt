package start

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import airpollution.AirPollutionFragment
import app.res.ResourceIds
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import ir.obredex.R
import ir.obredex.RaahApp
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// E14: the map's air-pollution widget shows the PSI of the server's station nearest the camera (air_pollution.json,
// Milad station by the Milad Tower at zoom 13), in its category's colour; tapping it opens the sheet with the
// station's reading, category and source.
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class AirPollutionTest {

    @After
    fun stopServer() = LocalServer.stop()

    // MainScreen.start with the app's air-pollution URL (not among the splash's URL settings) on the local server
    private fun start(): FragmentActivity {
        (RuntimeEnvironment.getApplication() as RaahApp).appComponent.mapUrlConfig().airPollutionUrl = LocalServer.start()
        return MainScreen.start() as FragmentActivity
    }

    @Test
    fun nearestStationShowsOnTheMapAndInItsSheet() {
        val main = start()
        main.findViewById<MapView>(ResourceIds.mapView).map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(35.7440, 51.3760), 13.0))
        val widget = main.findViewById<View>(ResourceIds.airPollutionView)
        val label = widget.findViewById<TextView>(ResourceIds.imageLabel)
        assertTrue("widget label", MainScreen.idleUntil { label.text == "134" })
        assertEquals(0xFFEF6C00.toInt(), label.currentTextColor)

        widget.performClick()
        MainScreen.idle()
        val sheet = main.supportFragmentManager.fragments.filterIsInstance<AirPollutionFragment>().single().requireView()
        fun text(id: Int) = sheet.findViewById<TextView>(id).text.toString()
        assertEquals("134", text(R.id.info_title))
        assertEquals("Unhealthy for sensitive groups", text(R.id.info_subtitle))
        assertEquals("Milad station", text(R.id.info_quinary))
        assertEquals("City air quality stations", text(R.id.info_secondary))
    }

    // Until the data expires (expiration_minutes after it came), camera moves pick their station from the data held:
    // Azadi's own station close up, the region's worst one below zoom 11, and no second request.
    @Test
    fun cameraMovesUseTheHeldDataUntilItExpires() {
        val main = start()
        val map = main.findViewById<MapView>(ResourceIds.mapView).map
        val label = main.findViewById<View>(ResourceIds.airPollutionView).findViewById<TextView>(ResourceIds.imageLabel)
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(35.7001, 51.3380), 13.0))
        assertTrue("Azadi station", MainScreen.idleUntil { label.text == "96" })
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(35.7001, 51.3380), 9.0))
        assertTrue("region's worst", MainScreen.idleUntil { label.text == "168" })
        assertEquals(1, LocalServer.airPollutionRequests())
    }

    // The held data expires expiration_minutes after it came (one minute here): the next camera move finds it expired,
    // fetches it again and shows its station from the new data.
    @Test
    fun expiredDataIsFetchedAgainAtTheNextCameraMove() {
        LocalServer.start()
        LocalServer.setAirPollutionExpiry(1)
        val main = start()
        val map = main.findViewById<MapView>(ResourceIds.mapView).map
        val label = main.findViewById<View>(ResourceIds.airPollutionView).findViewById<TextView>(ResourceIds.imageLabel)
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(35.7440, 51.3760), 13.0))
        assertTrue("Milad station", MainScreen.idleUntil { label.text == "134" })
        assertEquals(1, LocalServer.airPollutionRequests())
        Thread.sleep(61_000)
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(35.7001, 51.3380), 13.0))
        assertTrue("Azadi station", MainScreen.idleUntil { label.text == "96" && LocalServer.airPollutionRequests() == 2 })
    }
}
