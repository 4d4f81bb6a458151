/*
 * Drives NavigationRouteStore's faster-route handling. Showing the alert with a progress and a
 * route makes a route available with derived numbers. The user's rejection drops the route and
 * flags off-route, and a reset dispatched through the dispatcher clears both flags.
 */
package app.store

import android.os.Handler
import android.os.Looper
import app.action.BaladAction
import app.action.StoreAction
import app.data.repository.ActionDispatcher
import app.reports.AppLogger
import com.mapbox.api.directions.v5.models.DirectionsRoute
import ir.obredex.domain.entity.lanrato.RouteProgressEntity
import ir.obredex.domain.entity.navigation.LegStepEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NavigationRouteStoreTest {

    /**
     * One leg of 480 s holding one step of 10 m and 30 s.
     */
    private val route = DirectionsRoute.fromJson(
        """{"distance":1000,"duration":480,"legs":[{"duration":480,"steps":[{"distance":10,"duration":30,"mode":"driving","weight":30,"maneuver":{"location":[51.4,35.7]}}]}]}"""
    )
    private val progress = RouteProgressEntity(
        null, null, 0.0, 0.0, 0.0, false, 0.0, 50.0,
        LegStepEntity(null, 0.0, null), 600.0, route.legs()!![0], null
    )

    @Test
    fun fasterRouteComparesTheFirstLegAndIsClearedByRejectionOrReset() {
        val dispatcher = ActionDispatcher.getInstance(AppLogger.getInstance(), Handler(Looper.getMainLooper()))
        val store = NavigationRouteStore(dispatcher)
        dispatcher.registerStore(store)

        // updateRouteProgress and userRejectedFasterRoute are called directly; only the reset goes
        // through the dispatcher and needs the looper drained.
        store.updateRouteProgress(BaladAction("ACTION_FASTER_ROUTE_ALERT_SHOW", Pair(progress, route)))
        assertTrue(store.hasRoute())
        assertEquals(120.0, store.getStepDistanceRemaining(), 0.0)
        // The expected values agree with the fixtures: 125 is 600 over the leg's 480 as a percent,
        // 120 is 600 minus 480, and 30 is the step's duration.
        assertEquals(125, store.getLegProgressPercent())
        assertEquals(50.0, store.getLegDuration(), 0.0)
        assertEquals(30.0, store.getStepDuration(), 0.0)

        store.userRejectedFasterRoute(BaladAction("ACTION_FASTER_ROUTE_ALERT_HIDE", true))
        assertFalse(store.hasRoute())
        assertTrue(store.isOffRoute())

        store.updateRouteProgress(BaladAction("ACTION_FASTER_ROUTE_ALERT_SHOW", Pair(progress, route)))
        dispatcher.dispatch(StoreAction("ACTION_RESET_NAVIGATION_STORES_STATE", null))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(store.hasRoute())
        assertFalse(store.isOffRoute())
        // With no route, the percent reads -1.
        assertEquals(-1, store.getLegProgressPercent())
    }
}
