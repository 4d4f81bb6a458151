/*
 * Checks that a PoiStateViewModel registered with the dispatcher only takes preview data and
 * errors whose place id matches the place opened by the details click. Its NavigationRepositories
 * is a java.lang.reflect.Proxy whose calls all return null, so only paths that need no real value
 * from it are covered. The second value of every event whose first value is 2000 is collected and
 * compared in order at the end.
 */
package app.store

import android.os.Handler
import android.os.Looper
import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.data.repository.MapEventHandler
import app.data.repository.NavigationRepositories
import app.reports.AppLogger
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.poi.PoiActionError
import ir.obredex.domain.entity.poi.PoiEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import java.lang.reflect.Proxy
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PoiStateViewModelTest {

    @Test
    fun onlyUpdatesAndErrorsForTheShownPlaceReachItsState() {
        val dispatcher = ActionDispatcher.getInstance(AppLogger.getInstance(), Handler(Looper.getMainLooper()))
        // Each proxy call returns null; a method with a primitive return type would throw when
        // that null is unboxed.
        val store = PoiStateViewModel(dispatcher, Proxy.newProxyInstance(
            javaClass.classLoader, arrayOf(NavigationRepositories::class.java)
        ) { _, _, _ -> null } as NavigationRepositories)
        dispatcher.registerStore(store)
        val codes = mutableListOf<Int>()
        val listener = object : MapEventHandler {
            override fun handleEvent(event: IntPair) {
                if (event.first == 2000) codes += event.second
            }
        }
        dispatcher.addListener(listener)
        val error = BaladException("offline")

        dispatcher.dispatch(BaladAction("ACTION_POI_OPEN_DETAILS_CLICKED", PoiEntity.Preview(id = "p1", name = "Cafe") to false))
        // This preview is for p2 while p1 is shown, so it must not reach the state; the p1 preview
        // after it must replace the name.
        dispatcher.dispatch(BaladAction("ACTION_POI_PREVIEW_DATA_RECEIVED", PoiEntity.Preview(id = "p2", name = "Other")))
        dispatcher.dispatch(BaladAction("ACTION_POI_PREVIEW_DATA_RECEIVED", PoiEntity.Preview(id = "p1", name = "Cafe Roma")))
        // An error tagged with p2 must leave error null, as checked below.
        dispatcher.dispatch(BaladAction("ACTION_POI_ERROR_RECEIVED", PoiActionError(error, "p2")))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Cafe Roma", store.poi?.name)
        assertEquals(null, store.error)

        dispatcher.dispatch(BaladAction("ACTION_POI_ERROR_RECEIVED", PoiActionError(error, "p1")))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(error, store.error)
        // Across all five dispatches, exactly the codes 1, 2 and 4 must arrive, in that order.
        assertEquals(listOf(1, 2, 4), codes)
        dispatcher.removeListener(listener)
    }
}
