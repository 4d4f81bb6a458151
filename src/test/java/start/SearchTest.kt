package start

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIds
import app.search2.SearchFragment
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import ir.obredex.RaahApp
import ir.obredex.boom.toolbar.SearchToolbar
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// E2: from the main screen, the search toolbar takes two typed queries; each lists the places of the server's
// places.json whose name or category matches, nearest to the map's centre first (Tehran's Laleh Park here).
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    @After
    fun stopServer() = LocalServer.stop()

    @Test
    fun typedQueriesShowMatchingPlacesNearestFirst() {
        // the search service's address, beside the ones MainScreen points at the server
        (RuntimeEnvironment.getApplication() as RaahApp).appComponent.mapUrlConfig().searchV8Url = LocalServer.start() + "v8/"
        val main = MainScreen.start() as FragmentActivity
        main.findViewById<MapView>(ResourceIds.mapView).map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(35.7125, 51.3890), 13.0))
        val toolbar = main.findViewById<SearchToolbar>(ResourceIds.searchToolbar)
        toolbar.searchInputView.performClick()
        toolbar.searchInputView.requestFocus()
        MainScreen.idle()

        val cafes = listOf("Laleh Park Cafe", "Azadi Cafe", "Eram Garden Cafe")
        toolbar.searchInputView.setText("cafe")
        MainScreen.idleUntil { titles(main) == cafes }
        assertEquals(cafes, titles(main))

        val restaurants = listOf("Milad Restaurant", "Vakil Bazaar Restaurant")
        toolbar.searchInputView.setText("restaurant")
        MainScreen.idleUntil { titles(main) == restaurants }
        assertEquals(restaurants, titles(main))
    }

    // the titles of the search list's place rows, top to bottom
    private fun titles(main: FragmentActivity): List<String> {
        val fragment = main.supportFragmentManager.fragments.filterIsInstance<SearchFragment>().singleOrNull() ?: return emptyList()
        val list = MainScreen.views(fragment.requireView(), RecyclerView::class.java).first()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, list.measuredHeight)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(ResourceIds.tv_title)?.text?.toString() }
    }
}
