/*
 * Drives a SearchViewModel through one search session and checks its results, tab, params, error
 * and search text after each step. Its AppStateSource is a proxy whose isBusy returns true and
 * whose other calls return null. Its NavigationRepositories comes from noop. The local send
 * function dispatches one action and idles the main looper, so each check sees that action fully
 * handled. Only results tagged with the current text count, an error empties the results and
 * selects the saved tab, and clearing the text selects the recent tab with a new searchText.
 */
package app.store

import android.os.Handler
import android.os.Looper
import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.data.repository.MapEventHandler
import app.data.repository.NavigationRepositories
import app.history4.AppStateSource
import app.reports.AppLogger
import app.search.action.ExceptionResult
import app.search.action.SearchResultMetaData
import com.mapbox.geojson.Point
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.search.SearchPoiEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class SearchStoreTest {

    private fun poi(id: String) = SearchPoiEntity(
        "poi", "Cafe $id", "Cafe $id", "Tehran", "Tehran", "cafe", null, id, id,
        Point.fromLngLat(51.4, 35.7), listOf(51.4, 35.7), "1 km", null, null, listOf(id), null
    )

    /**
     * Builds an instance of interface T whose methods all return null; reified T gives the
     * interface class at run time, and a method with a primitive return type would throw when the
     * null is unboxed.
     */
    private inline fun <reified T> noop(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Test
    fun onlyTheLatestQueryFillsTheTabAndAnEmptyQueryStartsANewSession() {
        val dispatcher = ActionDispatcher.getInstance(AppLogger.getInstance(), Handler(Looper.getMainLooper()))
        // The search screen is open: only its answers count.
        val searchShown = Proxy.newProxyInstance(AppStateSource::class.java.classLoader, arrayOf(AppStateSource::class.java)) { _, method, _ ->
            if (method.name == "isBusy") true else null
        } as AppStateSource
        val store = SearchViewModel(dispatcher, searchShown, noop<NavigationRepositories>())
        dispatcher.registerStore(store)
        val codes = mutableListOf<Int>()
        val listener = object : MapEventHandler {
            override fun handleEvent(event: IntPair) {
                if (event.first == 1000) codes += event.second
            }
        }
        dispatcher.addListener(listener)
        // Every step goes through this helper, so nothing is checked while an action is still
        // queued on the main looper.
        fun send(type: String, payload: Any?) {
            dispatcher.dispatch(BaladAction(type, payload))
            shadowOf(Looper.getMainLooper()).idle()
        }

        send("ACTION_SEARCH_OPEN", null)
        send("ACTION_SEARCH_TEXT_CHANGED", "cafe")
        // Tagged "caf" while the text is "cafe", so this list must be ignored and the next one
        // kept.
        send("ACTION_SEARCH_LIST_RECEIVED", SearchResultMetaData(listOf(poi("old")), "caf", null))
        send("ACTION_SEARCH_LIST_RECEIVED", SearchResultMetaData(listOf(poi("new")), "cafe", mapOf("search" to "All")))
        assertEquals(listOf("new"), store.results.map { (it as SearchPoiEntity).id })
        // The tab becomes a NamedTab whose tabType is "search", the key given in the params map of
        // the accepted list.
        assertEquals("search", (store.tab as SearchState.SearchTab.NamedTab).tabType)
        assertEquals(mapOf("search" to "All"), store.params)

        val error = BaladException("offline")
        send("ACTION_SEARCH_LIST_RECEIVED_ERROR", ExceptionResult(error, "cafe"))
        assertTrue(store.results.isEmpty())
        // After the error the tab is SavedTab, not the named tab that was shown before it.
        assertEquals(SearchState.SearchTab.SavedTab, store.tab)
        assertEquals(error, store.error)

        // Kept so the test can show that clearing the text changes searchText, which the test name
        // calls a new session.
        val session = store.searchText
        send("ACTION_SEARCH_TEXT_CHANGED", "")
        assertEquals(SearchState.SearchTab.RecentTab, store.tab)
        assertNotEquals(session, store.searchText)
        // Exactly 0, 20, 22, 0, 1, 20 must arrive, in this order, across the seven sends, with the
        // repeated codes counted.
        assertEquals(listOf(0, 20, 22, 0, 1, 20), codes)
        dispatcher.removeListener(listener)
    }
}
