package start

import android.location.Location
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIds
import com.google.android.material.tabs.TabLayout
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

// E7: walking and public-transport routes. From the route preview (RouteTest's way: a place link, one fix near
// Enghelab St's east end, the sheet's navigate button), the walking and public-transport tabs show the routes the
// server computes: walking on roads.json's graph, public transport on transit.json's lines; the taxi tab its plans.
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class TransitTest {

    @After
    fun stopServer() = LocalServer.stop()

    // From the fix (Enghelab St east) to Azadi Sq.: metro M4 from Darvazeh Dowlat (111 m away) is fastest, 17 minutes;
    // the BRT 1 bus from Enghelab East takes 28. Walking runs by Enghelab and Azadi St: 8.3 km in 1 h 40 min.
    @Test
    fun azadiSquareGetsItsTransitAndWalkingOptions() {
        val main = routePreview("p1001")
        val cards = transitCards(main)
        assertEquals(cards.toString(), 2, cards.size)
        assertTrue(cards[0].toString(), cards[0].containsAll(listOf("M4 from Darvazeh Dowlat to Azadi Square", "M4", "17 Minutes")))
        assertTrue(cards[1].toString(), cards[1].containsAll(listOf("BRT 1 from Enghelab East to Azadi Square", "BRT 1", "28 Minutes")))
        val walk = walkSheet(main)
        assertTrue(walk.toString(), walk[0].endsWith("40 Minutes") && walk[0].startsWith("1 Hours") && Regex("^8\\D3 Kilometers$").matches(walk[1]))
    }

    // To Milad Tower only Bus 7 runs near both ends: 26 minutes. Walking runs by Fatemi St, Chamran and Hemmat: 8.9 km
    // in 1 h 47 min.
    @Test
    fun miladTowerGetsItsOwnOptions() {
        val main = routePreview("p1003")
        val cards = transitCards(main)
        assertEquals(cards.toString(), 1, cards.size)
        assertTrue(cards[0].toString(), cards[0].containsAll(listOf("Bus 7 from Fatemi East to Milad Tower", "Bus 7", "26 Minutes")))
        val walk = walkSheet(main)
        assertTrue(walk.toString(), walk[0].endsWith("47 Minutes") && Regex("^8\\D9 Kilometers$").matches(walk[1]))
    }

    // Laleh Park has no station within a walk: the server answers 404, and the tab shows the not-found state with
    // the server's reason and the filter hint, the list hidden.
    @Test
    fun aPlaceWithNoTransitShowsTheEmptyState() {
        val main = routePreview("p1004")
        tapTab(main, 1)
        val page = { main.supportFragmentManager.findFragmentByTag("PtRoutesFragment")?.view }
        val notFound = { page()?.findViewById<TextView>(ir.obredex.R.id.tvNotFound)?.text?.toString() ?: "" }
        assertTrue(MainScreen.idleUntil { notFound().isNotEmpty() })
        assertEquals("No public transport route between these points with the chosen modes", notFound())
        assertEquals(View.GONE, page()!!.findViewById<View>(ir.obredex.R.id.rvRoutes).visibility)
        assertEquals(View.VISIBLE, page()!!.findViewById<View>(ir.obredex.R.id.groupPtNotAvailableByFilter).visibility)
    }

    // Tapping the fastest card opens its steps: walk to the station, ride M4 to Azadi Square, walk to the destination.
    @Test
    fun aCardOpensItsSteps() {
        val main = routePreview("p1001")
        transitCards(main)
        val list = main.supportFragmentManager.findFragmentByTag("PtRoutesFragment")!!.requireView().findViewById<RecyclerView>(ir.obredex.R.id.rvRoutes)
        list.getChildAt(0).performClick()
        val steps = { main.supportFragmentManager.findFragmentByTag("PtRouteDetailBottomSheet")?.view?.findViewById<RecyclerView>(ir.obredex.R.id.recyclerView) }
        assertTrue(MainScreen.idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            (steps()?.adapter?.itemCount ?: 0) > 0
        })
        steps()!!.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        steps()!!.layout(0, 0, 1080, steps()!!.measuredHeight)
        val rows = (0 until steps()!!.childCount).map { i ->
            MainScreen.views(steps()!!.getChildAt(i), TextView::class.java).map { it.text.toString() }.filter { it.isNotBlank() }
        }
        assertTrue(rows.toString(), rows.contains(listOf("111 m", "Walk to Darvazeh Dowlat")) && rows.contains(listOf("96 m", "Walk to the destination")))
        assertTrue(rows.toString(), rows.any { it.containsAll(listOf("Darvazeh Dowlat", "Azadi Square", "Metro line 4", "Line title: M4")) })
    }

    // A tapped card's route is framed on the map: the camera moves over Tehran, between the fix and Azadi Sq.
    @Test
    fun aTappedCardsRouteIsFramedOnTheMap() {
        val main = routePreview("p1001")
        transitCards(main)
        main.supportFragmentManager.findFragmentByTag("PtRoutesFragment")!!.requireView().findViewById<RecyclerView>(ir.obredex.R.id.rvRoutes)
            .getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the camera's animation to the route
        val target = main.findViewById<com.mapbox.mapboxsdk.maps.MapView>(ResourceIds.mapView).map.cameraPosition.target!!
        assertTrue(target.toString(), target.latitude in 35.6..35.8 && target.longitude in 51.3..51.5)
    }

    // The taxi tab (the driving answer says taxis serve the trip) lists the server's plans, each app's fare for the
    // 7.4 km between the fix and Azadi Sq.
    @Test
    fun theTaxiTabListsTheServersPlans() {
        val main = routePreview("p1001")
        tapTab(main, 3)
        val list = { main.supportFragmentManager.findFragmentByTag("ONLINE_TAXI_FRAGMENT")?.view?.findViewById<RecyclerView>(ir.obredex.R.id.list) }
        assertTrue(MainScreen.idleUntil { (list()?.adapter?.itemCount ?: 0) == 2 })
        list()!!.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list()!!.layout(0, 0, 1080, list()!!.measuredHeight)
        val rows = (0 until list()!!.childCount).map { i ->
            MainScreen.views(list()!!.getChildAt(i), TextView::class.java).map { it.text.toString() }.filter { it.isNotBlank() }
        }
        assertEquals(listOf(listOf("City Cab", "92000", "Economy"), listOf("Green Line", "129000", "Comfort")), rows)
    }

    // Location granted, GPS on, a place link, one fix near Enghelab St's east end; the sheet's navigate button; the
    // driving route's card is listed.
    private fun routePreview(place: String): FragmentActivity {
        val main = MainScreen.startAtEnghelabWith(place)
        main.findViewById<View>(ResourceIds.rowSecondButton).performClick()
        val list = MainScreen.allViews(main.window.decorView).first { it.id == ResourceIds.steps_list && it is RecyclerView } as RecyclerView
        assertTrue(MainScreen.idleUntil { (list.adapter?.itemCount ?: 0) > 0 })
        return main
    }

    // Taps the route preview's tab of [mode] (1 public transport, 6 walking) once the server's answer has added it.
    private fun tapTab(main: FragmentActivity, mode: Int) {
        val tab = {
            MainScreen.allViews(main.window.decorView).filterIsInstance<TabLayout>().filter { it.id == ResourceIds.mode_tabs }
                .flatMap { tabs -> (0 until tabs.tabCount).mapNotNull { tabs.getTabAt(it) } }.firstOrNull { it.tag == mode }
        }
        assertTrue("no tab $mode", MainScreen.idleUntil { tab() != null })
        tab()!!.view.performClick()
        MainScreen.idle()
    }

    // The public-transport tab's cards, each its texts (summary, walks, line numbers, time, walking distance).
    private fun transitCards(main: FragmentActivity): List<List<String>> {
        tapTab(main, 1)
        val page = { main.supportFragmentManager.findFragmentByTag("PtRoutesFragment")?.view }
        assertTrue(MainScreen.idleUntil { page() != null })
        val list = page()!!.findViewById<RecyclerView>(ir.obredex.R.id.rvRoutes)
        assertTrue(MainScreen.idleUntil { (list.adapter?.itemCount ?: 0) > 0 })
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, list.measuredHeight)
        return (0 until list.childCount).map { i ->
            MainScreen.views(list.getChildAt(i), TextView::class.java).map { it.text.toString() }.filter { it.isNotBlank() }
        }
    }

    // The walking tab's sheet: its time, distance and title.
    private fun walkSheet(main: FragmentActivity): List<String> {
        tapTab(main, 6)
        val sheet = { main.supportFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == "WalkNavigationFragment" }?.view }
        assertTrue(MainScreen.idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            sheet()?.findViewById<TextView>(ir.obredex.R.id.eta)?.text?.isNotEmpty() == true
        })
        return listOf(ir.obredex.R.id.eta, ir.obredex.R.id.walkingDistance, ir.obredex.R.id.title)
            .map { sheet()!!.findViewById<TextView>(it).text.toString() }
    }

}
