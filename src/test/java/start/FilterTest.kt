package start

import android.app.Activity
import android.content.Intent
import android.net.Uri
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
import ir.obredex.boom.toolbar.SearchToolbar
import ir.obredex.boom.view.FeaturedChoiceView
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
import java.time.Duration

// E2: a search link opens the app on its query's results. A submitted search's results carry the server's featured filter (the regions of the matching places of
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
        fun pins() = MainScreen.pins(main)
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

    // a search link (the parsers' "search?query=" with the map point in its fragment) opens the app on that query's
    // results: the sheet and the matching places on the map, nearest the link's point (Eram Garden, Shiraz) first
    @Test
    fun searchLinkOpensItsResults() {
        val main = startWith(Intent(Intent.ACTION_VIEW, Uri.parse("https://obredex.ir/search?query=cafe#14/29.6355/52.5240")))
        fun pins() = MainScreen.pins(main)
        MainScreen.idleUntil { pins().isNotEmpty() }
        assertEquals("p1007", pins().first())
        assertEquals(setOf("p1001", "p1004", "p1007"), pins().toSet())
        assertTrue(main.supportFragmentManager.fragments.any { it is SearchResultsFragment && it.isVisible })
    }

    // a category link ("search/list/<slug>") opens that category's places around its point (Hafez St., Shiraz) first
    @Test
    fun categoryLinkOpensItsPlaces() {
        val main = startWith(Intent(Intent.ACTION_VIEW, Uri.parse("https://obredex.ir/search/list/fuel#14/29.6230/52.5580")))
        fun pins() = MainScreen.pins(main)
        MainScreen.idleUntil { pins().isNotEmpty() }
        assertEquals(listOf("p1008", "p1005"), pins())
    }

    // MainScreen.start() with a link in place of the launcher intent (PlaceLinkTest's way), until the map's style loaded
    private fun startWith(link: Intent) = MainScreen.start(link) as FragmentActivity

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
