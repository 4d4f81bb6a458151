package start

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.navigation.search.SearchViewModel
import app.res.ResourceIds
import app.search.results.SearchResultsFragment
import app.search2.SearchFragment
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import ir.obredex.boom.toolbar.SearchToolbar
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// E2: from the main screen, the search toolbar takes typed queries; each lists the places of the server's
// places.json whose name or category matches, nearest to the map's centre first (Tehran's Laleh Park here);
// an emptied query lists no places.
// Submitting a query (the keyboard's search key) opens the results sheet and puts the places on the map.
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class SearchTest {

    private val cafes = listOf("Laleh Park Cafe", "Azadi Cafe", "Eram Garden Cafe")

    @After
    fun stopServer() = LocalServer.stop()

    @Test
    fun typedQueriesShowMatchingPlacesNearestFirst() {
        val (main, toolbar) = searchFromLalehPark()
        toolbar.searchInputView.setText("cafe")
        MainScreen.idleUntil { titles(main) == cafes }
        assertEquals(cafes, titles(main))

        val restaurants = listOf("Milad Restaurant", "Vakil Bazaar Restaurant")
        toolbar.searchInputView.setText("restaurant")
        MainScreen.idleUntil { titles(main) == restaurants }
        assertEquals(restaurants, titles(main))

        // the clear button empties the query, and the list shows no places
        toolbar.clearSearchText()
        MainScreen.idleUntil { titles(main).isEmpty() }
        assertEquals(emptyList<String>(), titles(main))
    }

    @Test
    fun submittedQueryPutsItsPlacesOnTheMap() {
        val (main, toolbar) = searchFromLalehPark()
        toolbar.searchInputView.setText("cafe")
        MainScreen.idleUntil { titles(main) == cafes }
        toolbar.searchInputView.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val map = main.findViewById<MapView>(ResourceIds.mapView).map
        fun pins() = MainScreen.pins(main)
        MainScreen.idleUntil { pins().isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // the camera's fit to the pins
        assertEquals(listOf("p1004", "p1001", "p1007"), pins())
        assertTrue(main.supportFragmentManager.fragments.any { it is SearchResultsFragment && it.isVisible })
        assertTrue(map.cameraPosition.target!!.latitude in 29.6..35.8 && map.cameraPosition.zoom < 13)
    }

    @Test
    fun settledResultsListSelectsAResultNotTheRowsAboveIt() {
        val (main, toolbar) = searchFromLalehPark()
        toolbar.searchInputView.setText("cafe")
        MainScreen.idleUntil { titles(main) == cafes }
        toolbar.searchInputView.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        MainScreen.idleUntil { MainScreen.pins(main).isNotEmpty() }
        val results = main.supportFragmentManager.fragments.filterIsInstance<SearchResultsFragment>().single()
        val list = results.requireView().findViewById<RecyclerView>(ir.obredex.R.id.rvSearchResults)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // a scroll that settles with every row in sight: the last result (Eram Garden Cafe, index 2) is selected
        val setScrollState = RecyclerView::class.java.getDeclaredMethod("setScrollState", Int::class.java).apply { isAccessible = true }
        setScrollState.invoke(list, RecyclerView.SCROLL_STATE_DRAGGING)
        setScrollState.invoke(list, RecyclerView.SCROLL_STATE_IDLE)
        assertEquals(2, ViewModelProvider(main)[SearchViewModel::class.java].selectedPosition.value)
    }

    // the main screen with the map moved to Laleh Park and the search input tapped
    private fun searchFromLalehPark(): Pair<FragmentActivity, SearchToolbar> {
        val main = MainScreen.start() as FragmentActivity
        main.findViewById<MapView>(ResourceIds.mapView).map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(35.7125, 51.3890), 13.0))
        val toolbar = main.findViewById<SearchToolbar>(ResourceIds.searchToolbar)
        toolbar.searchInputView.performClick()
        toolbar.searchInputView.requestFocus()
        MainScreen.idle()
        return main to toolbar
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
