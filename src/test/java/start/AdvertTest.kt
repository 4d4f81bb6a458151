package start

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.res.ResourceIds
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// F1: back on the map from a place's sheet with the camera over Tehran, the main screen asks the advert server for
// the camera's home advert (adverts.json's button banner around Tehran) and binds its button text in the banner.
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class AdvertTest {

    @After
    fun stopServer() = LocalServer.stop()

    @Test
    fun homeAdvertNearTheCameraIsBound() {
        val main = MainScreen.start(Intent(Intent.ACTION_VIEW, Uri.parse("https://obredex.ir/poi?id=p1005"))) as FragmentActivity
        assertTrue("place sheet", MainScreen.idleUntil { MainScreen.placeSheet(main) != null })
        main.findViewById<MapView>(ResourceIds.mapView).map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(35.7125, 51.3890), 13.0))
        MainScreen.idle()
        main.onBackPressed()
        val banner = main.findViewById<View>(ResourceIds.expandable_advert_banner)
        assertTrue("banner text", MainScreen.idleUntil {
            MainScreen.views(banner, TextView::class.java).any { it.text.toString() == "See stations" }
        })
    }
}
