package start

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIds
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

// E2: the main screen's category chips come from the categories of the server's places (dynamic-bundle-list);
// tapping one ("Cafe") puts that category's places of places.json on the map, nearest to the camera (Laleh Park) first.
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class CategoryTest {

    @After
    fun stopServer() = LocalServer.stop()

    @Test
    fun tappedCategoryPutsItsPlacesOnTheMap() {
        val main = MainScreen.start() as FragmentActivity
        val map = main.findViewById<MapView>(ResourceIds.mapView).map
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(35.7125, 51.3890), 13.0))
        val chips = main.findViewById<RecyclerView>(ResourceIds.ib)
        // the chip row's item views, each bound as the list binds it, the one showing [name]
        fun chip(name: String): View? {
            val adapter = chips.adapter!! as RecyclerView.Adapter<RecyclerView.ViewHolder>
            return (0 until adapter.itemCount).map { position ->
                adapter.createViewHolder(chips, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
            }.firstOrNull { row -> row.findViewById<TextView>(ResourceIds.title)?.text?.toString() == name }
        }
        MainScreen.idleUntil { chip("Cafe") != null }
        chip("Cafe")!!.performClick()
        fun pins() = MainScreen.pins(main)
        MainScreen.idleUntil { pins().isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(listOf("p1004", "p1001", "p1007"), pins())
    }
}
