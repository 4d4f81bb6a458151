/*
 * Runs NavigationStateReducer through a manual destination, a routes result, a route selection, a
 * routes error and a series of online taxi plan actions. All of them are dispatched through an
 * ActionDispatcher and applied after the main looper is idled. A listener keeps the second value
 * of each event whose first value is 200. The app-state source is a proxy over a list of screen
 * states, so the test can check which screen the reducer pushes.
 */
package app.store

import android.os.Handler
import android.os.Looper
import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.data.repository.MapEventHandler
import app.data.repository.NavigationRepositories
import ir.obredex.domain.store.appnavigation.AppState
import app.history4.AppStateItem
import app.history4.AppStateSource
import app.navigation2.SelectRouteAction
import app.reports.AppLogger
import com.mapbox.api.directions.v5.models.DirectionsRoute
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.RouteResultEntity
import ir.obredex.domain.entity.RoutingDataEntity
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.taxi.TaxiPlanEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class NavigationStateReducerTest {

    /**
     * A proxy of interface T whose every call returns null.
     */
    private inline fun <reified T> fake(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /**
     * The routes differ only by distance, so equality tells the two test routes apart.
     */
    private fun route(distance: Int) = DirectionsRoute.fromJson("""{"distance":$distance,"duration":60,"legs":[]}""")

    @Test
    fun destinationRoutesSelectionAndErrorsReachTheRouteState() {
        val dispatcher = ActionDispatcher.getInstance(AppLogger.getInstance(), Handler(Looper.getMainLooper()))
        // The app's screen states: the place sheet on top; the route preview's is pushed on the routes' result.
        val screens = mutableListOf(AppStateItem.createState(AppState.PoiBottomSheetPreview))
        // getCurrentStateItem reads the top of screens, and setStateItem pushes onto it, answering
        // null rather than the Boolean that add returns.
        val appStates = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppStateSource::class.java)) { _, method, args ->
            when (method.name) {
                "getCurrentStateItem" -> screens.last()
                "setStateItem" -> screens.add(args[0] as AppStateItem).let { null }
                else -> null
            }
        } as AppStateSource
        val store = NavigationStateReducer(dispatcher, appStates, fake<NavigationRepositories>())
        dispatcher.registerStore(store)
        val codes = mutableListOf<Int>()
        dispatcher.addListener(object : MapEventHandler {
            override fun handleEvent(event: IntPair) {
                if (event.first == 200) codes += event.second
            }
        })
        val origin = RoutingPointEntity.GeoPoint(LatLngEntity(35.70, 51.40), "Home")
        val destination = RoutingPointEntity.GeoPoint(LatLngEntity(35.75, 51.45), "Work")
        val routingData = RoutingDataEntity(origin, destination, null, null, null, null)
        val first = route(1000)
        val second = route(1200)

        dispatcher.dispatch(BaladAction("ACTION_SET_MANUAL_DESTINATION", routingData))
        dispatcher.dispatch(BaladAction("ACTION_NAVIGATION_ROUTES_RESULT", androidx.core.util.Pair(routingData,
            RouteResultEntity(null, listOf(first, second), "Home", false, "Work", false, null, false))))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(destination, store.getDestination())
        assertEquals(origin, store.getOrigin())
        // Of the two returned routes, the first becomes current, and index 0 is the only listed
        // index.
        assertEquals(first, store.getDirectionsRoute())
        assertEquals(listOf(0), store.getRouteIndices())
        assertEquals(listOf(AppState.PoiBottomSheetPreview, AppState.NavigationInfo), screens.map { it.state })

        // selectRoute runs on a SelectRouteAction built on the same dispatcher; after idling,
        // second's position 1 in the result list becomes the selected index.
        SelectRouteAction(dispatcher).selectRoute(second)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, store.getSelectedRouteIndex())

        val error = BaladException("no route")
        dispatcher.dispatch(BaladAction("ACTION_NAVIGATION_ROUTES_ERROR", error))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(error, store.getRouteError())
        // The error replaces the route result, which then reads null.
        assertNull(store.getRouteResult())
        // The four steps above must yield exactly these four 200 events, in this order.
        assertEquals(listOf(14, 0, 9, 2), codes)

        // Online taxi plans: loading, plans, no plan and error reach the codes the taxi screen reads.
        codes.clear()
        // There is one plan, so the first received list is non-empty and the second is empty.
        val plan = TaxiPlanEntity("Eco", "4 seats", 120000, null, "taxi://ride", "https://example.com/app")
        dispatcher.dispatch(BaladAction("ACTION_ONLINE_TAXI_PLANS_LOADING", null))
        dispatcher.dispatch(BaladAction("ACTION_ONLINE_TAXI_PLANS_RECEIVED", listOf(plan)))
        dispatcher.dispatch(BaladAction("ACTION_ONLINE_TAXI_PLANS_RECEIVED", emptyList<TaxiPlanEntity>()))
        dispatcher.dispatch(BaladAction("ACTION_ONLINE_TAXI_PLANS_ERROR", RuntimeException("offline")))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(10, 11, 13, 12), codes)
        // The empty list received last replaces the one-plan list, and the error afterwards leaves
        // the plans empty.
        assertEquals(emptyList<TaxiPlanEntity>(), store.getTaxiPlans())
    }
}
