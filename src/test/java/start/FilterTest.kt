package start

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIds
import app.search.results.SearchResultsFragment
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import ir.obredex.boom.toolbar.SearchToolbar
import ir.obredex.boom.view.FeaturedChoiceView
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

// E2: a submitted search's results carry the server's featured filter (the regions of the matching places of
// places.json) as chips above them; tapping one ("Shiraz") asks again with it and the results narrow to its places.
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class FilterTest {

    @After
    fun stopServer() = LocalServer.stop()

    @Test
    fun featuredFilterChipNarrowsTheResults() {
        val main = MainScreen.start() as FragmentActivity
        val map = main.findViewById<MapView>(ResourceIds.mapView).map
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(35.7125, 51.3890), 13.0))
        val toolbar = main.findViewById<SearchToolbar>(ResourceIds.searchToolbar)
        toolbar.searchInputView.performClick()
        toolbar.searchInputView.requestFocus()
        MainScreen.idle()
        toolbar.searchInputView.setText("cafe")
        toolbar.searchInputView.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        fun pins() = (map.style!!.getSource("bundle_pins") as GeoJsonSource).features.map { it.id() }
        MainScreen.idleUntil { pins().isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(listOf("p1004", "p1001", "p1007"), pins())

        MainScreen.idleUntil { chips(main).keys == setOf("Tehran", "Shiraz") }
        assertEquals(mapOf("Tehran" to false, "Shiraz" to false), chips(main).mapValues { it.value.isChecked })
        chips(main).getValue("Shiraz").performClick()
        MainScreen.idleUntil { pins() == listOf("p1007") }
        assertEquals(listOf("p1007"), pins())
        MainScreen.idleUntil { chips(main)["Shiraz"]?.isChecked == true }
        assertEquals(true, chips(main)["Shiraz"]?.isChecked)
    }

    // the results sheet's filter chips by title, laid out as the list shows them
    private fun chips(main: FragmentActivity): Map<String, FeaturedChoiceView> {
        val fragment = main.supportFragmentManager.fragments.filterIsInstance<SearchResultsFragment>().singleOrNull() ?: return emptyMap()
        val list = MainScreen.views(fragment.requireView(), RecyclerView::class.java).first()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        MainScreen.views(list, RecyclerView::class.java).filter { it !== list }.forEach {
            it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST))
            it.layout(0, 0, 1080, it.measuredHeight)
        }
        return MainScreen.views(list, FeaturedChoiceView::class.java)
            .associateBy { MainScreen.views(it, TextView::class.java).first().text.toString() }
    }
}
