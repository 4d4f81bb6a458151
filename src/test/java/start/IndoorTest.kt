package start

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIds
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import ir.obredex.R
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

// E14: moving the map close over the Milad Tower (places.json p1003) shows the floor chooser with the building's
// levels from the server (indoor.json), its default floor marked; a tapped level becomes the marked one, hides at the
// building's min zoom and is still the marked one when the camera comes close again.
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class IndoorTest {

    @After
    fun stopServer() = LocalServer.stop()

    // MainScreen.idleUntil with the clock running, for the chooser's fade and the list's layout (frames)
    private fun idleUntil(done: () -> Boolean) = MainScreen.idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); done() }

    @Test
    fun buildingUnderTheCameraShowsItsLevelsFromTheServer() {
        val main = MainScreen.start()
        val map = main.findViewById<MapView>(ResourceIds.mapView).map
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(35.7448, 51.3753), 17.0))
        val chooser = main.findViewById<View>(R.id.cv_floor_chooser)
        val floors = main.findViewById<RecyclerView>(R.id.rv_floor)
        fun row(i: Int) = floors.findViewHolderForAdapterPosition(i)?.itemView?.findViewById<TextView>(R.id.tv_item)
        fun marked() = (0 until 4).filter { (row(it)?.background as? ColorDrawable)?.color == ContextCompat.getColor(main, R.color.blueSecondary100) }
        assertTrue("floor chooser", idleUntil { chooser.isShown && floors.adapter?.itemCount == 4 && row(3) != null && marked() == listOf(1) })
        assertEquals(listOf("B1", "G", "1", "2"), (0 until 4).map { row(it)!!.text.toString() })

        (row(3)!!.parent as View).performClick()
        assertTrue("floor 2 marked", idleUntil { marked() == listOf(3) })

        // zoomed out to the building's min zoom (16) the chooser hides; back close, the building keeps the chosen floor
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(35.7448, 51.3753), 16.0))
        assertTrue("hidden", idleUntil { !chooser.isShown })
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(35.7448, 51.3753), 17.0))
        assertTrue("floor 2 kept", idleUntil { chooser.isShown && marked() == listOf(3) })
    }
}
