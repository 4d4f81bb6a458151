/*
 * Checks that NavigationOffRoutePresenter takes an off-route result only after a request, counts
 * reroutes, reports each new count through onLaneChanged and resets the count when navigation
 * starts. Actions go straight to execute, so no looper idling is needed.
 */
package app.store

import android.os.Handler
import android.os.Looper
import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.data.repository.NavigationEventListener
import app.reports.AppLogger
import com.mapbox.api.directions.v5.models.DirectionsRoute
import ir.obredex.domain.entity.navigation.NavigationOffRouteResultEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class NavigationOffRoutePresenterTest {

    @Test
    fun takesResultsOnlyWhileRequestingAndCountsReroutesUntilNavigationStarts() {
        val logged = mutableListOf<Any?>()
        // A proxy that records the first argument of each onLaneChanged call and returns null for
        // every call.
        val analytics = Proxy.newProxyInstance(
            NavigationEventListener::class.java.classLoader,
            arrayOf(NavigationEventListener::class.java)
        ) { _, method, args ->
            if (method.name == "onLaneChanged") logged += args[0]
            null
        } as NavigationEventListener
        val dispatcher = ActionDispatcher.getInstance(AppLogger.getInstance(), Handler(Looper.getMainLooper()))
        val store = NavigationOffRoutePresenter(dispatcher, analytics)
        val request = BaladAction("ACTION_NAVIGATION_OFF_ROUTE_REQUEST", null)
        val reroute = BaladAction(
            "ACTION_NAVIGATION_OFF_ROUTE_RESULT",
            NavigationOffRouteResultEntity.Reroute(DirectionsRoute.fromJson("{\"distance\":10.0,\"duration\":2.0}"))
        )

        // A result with no pending request is ignored, leaving the state at Initial.
        store.execute(reroute)
        assertEquals(NavigationOffRouteResultEntity.Initial, store.state.offRouteResult)
        store.execute(request)
        store.execute(reroute)
        // A second result for the same request is dropped; if it counted, rerouteCount would end
        // at 3.
        store.execute(reroute)
        store.execute(request)
        // A Snap result does not add to the count.
        store.execute(BaladAction("ACTION_NAVIGATION_OFF_ROUTE_RESULT", NavigationOffRouteResultEntity.Snap))
        store.execute(request)
        store.execute(reroute)
        // Count trace: request then reroute gives 1, the extra reroute is ignored, the Snap adds
        // nothing, and request then reroute gives 2, matching the logged [1, 2].
        assertEquals(2, store.state.rerouteCount)
        assertEquals(listOf<Any?>(1, 2), logged)

        store.execute(BaladAction("ACTION_NAVIGATION_START", null))
        assertEquals(0, store.state.rerouteCount)
    }
}
