/*
 * Checks that the search screen lists the server's trending places and that tapping one stores it
 * in the history manager. The test reads the HistoryPlaceManager from the app component's provider
 * field by reflection, focuses the search field, waits for TrendPoiItem rows and taps the second
 * one. It then polls getRecentItems until an entry arrives. search here takes the first
 * SearchFragment whether or not it is visible, and throws when there is none.
 */
package start

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.geo.BindingListAdapter
import app.history2.HistoryPlaceManager
import historyitems.HistoryPoiItem
import historyitems.RecentHistoryHeaderItem
import ir.obredex.R
import ir.obredex.RaahApp
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import search.items.TrendPoiItem

// From the start, the search screen lists the server's trending places (the camera's region, nearest first); a
// tapped place joins the history, which is what the search screen's recent list is built from.
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class HistoryTest {

    @After
    fun stopServer() = LocalServer.stop()

    @Test
    fun placeOpenedFromSearchJoinsTheHistory() {
        val app = RuntimeEnvironment.getApplication() as RaahApp
        val main = MainScreen.start() as FragmentActivity
        // The manager is fetched through the component's private historyPlaceManagerProvider
        // field. If that field is renamed, getDeclaredField throws NoSuchFieldException.
        val history = component(app, "historyPlaceManagerProvider") as HistoryPlaceManager
        // The history must start empty, so any entry found later comes from this test's tap.
        assertTrue(history.getRecentItems().isEmpty())

        main.findViewById<ir.obredex.boom.toolbar.SearchToolbar>(R.id.searchToolbar).searchInputView.requestFocus()
        assertTrue(MainScreen.idleUntil { items(main).any { it is TrendPoiItem } })
        // the map stand-in's camera rests at 0,0: the Shiraz places of places.json are the nearest
        val trends = items(main).filterIsInstance<TrendPoiItem>()
        // Exact order matters: the server returns the trending places nearest first.
        assertEquals(listOf("Eram Garden Cafe", "Vakil Bazaar Restaurant", "Hafez Fuel Station"), trends.map { it.text })

        // The position of trends[1] (Vakil Bazaar Restaurant) among all flattened rows is used as
        // its adapter position in the list being clicked.
        list(main).findViewHolderForAdapterPosition(items(main).indexOf(trends[1]))!!.itemView.performClick()
        assertTrue(MainScreen.idleUntil { history.getRecentItems().isNotEmpty() })
        val recent = history.getRecentItems()
        // getRecentItems puts the header item first and the places after it, so drop(1) leaves
        // only the tapped place.
        assertEquals(RecentHistoryHeaderItem, recent[0])
        assertEquals(listOf("p1006" to "Vakil Bazaar Restaurant"),
            recent.drop(1).map { (it as HistoryPoiItem).poi.let { poi -> poi.poiToken to poi.title } })
    }

    /**
     * Makes the named field accessible, casts its value to javax.inject.Provider and calls get to
     * obtain the instance.
     */
    private fun component(app: RaahApp, provider: String): Any? = app.appComponent.let { c ->
        (c.javaClass.getDeclaredField(provider).apply { isAccessible = true }.get(c) as javax.inject.Provider<*>).get()
    }

    private fun list(main: FragmentActivity): RecyclerView =
        MainScreen.views(search(main).requireView(), RecyclerView::class.java)
            .first { (it.adapter as? BindingListAdapter<*>)?.currentList.orEmpty().isNotEmpty() }
            .apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }

    /**
     * first throws NoSuchElementException while no SearchFragment has been added.
     */
    private fun search(main: FragmentActivity) =
        main.supportFragmentManager.fragments.first { it.javaClass.simpleName == "SearchFragment" }

    private fun items(main: FragmentActivity): List<Any> = search(main).view?.let { view ->
        MainScreen.views(view, RecyclerView::class.java).flatMap { (it.adapter as? BindingListAdapter<*>)?.currentList.orEmpty() }
    }.orEmpty()
}
