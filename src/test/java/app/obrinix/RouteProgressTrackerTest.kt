/*
 * Checks that RouteProgressTracker reports trip share through logTripCount only when the share
 * moves to a different 20 % bucket. The boolean picks the label: true logs TURN_BY_TURN and false
 * logs ON_DETAIL. A proxy of NavigationRepositories records the first two arguments of each
 * logTripCount call and answers null to everything.
 */
package app.obrinix

import app.data.repository.NavigationRepositories
import ir.obredex.domain.entity.pt.PtStepType
import ir.obredex.domain.entity.pt.obrinix.PtDirectionsRoute
import ir.obredex.domain.entity.pt.obrinix.PtRouteLeg
import ir.obredex.domain.entity.pt.obrinix.PtRouteProgress
import org.junit.Assert.assertEquals
import org.junit.Test
import java.lang.reflect.Proxy

class RouteProgressTrackerTest {

    @Test
    fun reportsTripShareOnlyWhenItsTwentyPercentBucketChanges() {
        val logged = mutableListOf<Pair<Any?, Any?>>()
        val analytics = Proxy.newProxyInstance(
            NavigationRepositories::class.java.classLoader,
            arrayOf(NavigationRepositories::class.java)
        ) { _, method, args ->
            if (method.name == "logTripCount") logged += args[0] to args[1]
            null
        } as NavigationRepositories
        // The legs sum to 1000 m while the route's own figure is 900.
        val legs = listOf(
            PtRouteLeg(PtStepType.WALK, 400.0, 300.0, null, null),
            PtRouteLeg(PtStepType.BUS, 600.0, 600.0, null, null)
        )
        val route = PtDirectionsRoute(legs, null, 900.0)
        fun progress(traveled: Double) =
            PtRouteProgress(route, 0, 0, 0.0, 0.0, traveled, null, null, PtStepType.WALK)
        val tracker = RouteProgressTracker(analytics)
        tracker.setLegs(legs)

        // Measured against either 1000 or 900, 450 falls in the 40 bucket and is logged with
        // TURN_BY_TURN.
        tracker.reportProgress(progress(450.0), true)
        // 500 stays in the 40 bucket against either total, so nothing is logged.
        tracker.reportProgress(progress(500.0), true)
        // 210 falls in the 20 bucket against either total; the change is logged, labelled
        // ON_DETAIL because the flag is false.
        tracker.reportProgress(progress(210.0), false)

        assertEquals(listOf<Pair<Any?, Any?>>("TURN_BY_TURN" to 40, "ON_DETAIL" to 20), logged)
    }
}
