/*
 * Checks that SearchPoiStore only accepts result lists and errors tagged with the query text it
 * currently holds. The poi helper builds a SearchPoiEntity whose id fields carry the given string,
 * so result lists can be told apart by id. A list tagged "caf" that arrives after the text became
 * "cafe" must be dropped, while the "cafe" list replaces the results. An error tagged "cafe" then
 * empties the results and sets the error. The second value of every event whose first value is
 * 7000 is compared at the end.
 */
package app.store

import android.os.Handler
import android.os.Looper
import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.data.repository.MapEventHandler
import app.reports.AppLogger
import app.search.action.ExceptionResult
import app.search.state.SearchPoiResultMetaData
import com.mapbox.geojson.Point
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.search.SearchPoiEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchPoiStoreTest {

    /**
     * Everything but the id-carrying fields is fixed, so two results differ only in those fields.
     */
    private fun poi(id: String) = SearchPoiEntity(
        "poi", "Cafe $id", "Cafe $id", "Tehran", "Tehran", "cafe", null, id, id,
        Point.fromLngLat(51.4, 35.7), listOf(51.4, 35.7), "1 km", null, null, listOf(id), null
    )

    @Test
    fun onlyResultsAndErrorsForTheLatestQueryChangeTheState() {
        val dispatcher = ActionDispatcher.getInstance(AppLogger.getInstance(), Handler(Looper.getMainLooper()))
        val store = SearchPoiStore(dispatcher)
        dispatcher.registerStore(store)
        val codes = mutableListOf<Int>()
        val listener = object : MapEventHandler {
            override fun handleEvent(event: IntPair) {
                if (event.first == 7000) codes += event.second
            }
        }
        dispatcher.addListener(listener)
        val error = BaladException("offline")

        dispatcher.dispatch(BaladAction("ACTION_SEARCH_POI_NEW_TEXT", "cafe"))
        // Tagged "caf", which no longer matches the current text "cafe", so this list must not
        // reach the state.
        dispatcher.dispatch(BaladAction("ACTION_SEARCH_POI_LIST_RECEIVED", SearchPoiResultMetaData(listOf(poi("old")), "caf")))
        dispatcher.dispatch(BaladAction("ACTION_SEARCH_POI_LIST_RECEIVED", SearchPoiResultMetaData(listOf(poi("new")), "cafe")))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("new"), store.getResults().map { it.id })
        assertNull(store.getError())

        dispatcher.dispatch(BaladAction("ACTION_SEARCH_POI_LIST_RECEIVED_ERROR", ExceptionResult(error, "cafe")))
        shadowOf(Looper.getMainLooper()).idle()
        // An error for the current query also drops the results that were shown before it.
        assertTrue(store.getResults().isEmpty())
        assertEquals(error, store.getError())
        // Across the four dispatches, exactly the codes 1 and 2 must arrive, in that order.
        assertEquals(listOf(1, 2), codes)
        dispatcher.removeListener(listener)
    }
}
