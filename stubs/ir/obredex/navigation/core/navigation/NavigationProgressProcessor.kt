// Stand-in for src/main/java/ir/obredex/navigation/core/navigation/NavigationProgressProcessor.kt, which stays out of the
// build with the route-progress engine it drives (app/navigation6/RouteNavigator and its snappers, RouteProgressFactory:
// ~700 errors, classes they use exist nowhere). Written for NavigationActivity's reroute question view model only,
// whose actor needs a tracker: it tracks nothing, so no location makes progress. Delete it when that file joins.
package ir.obredex.navigation.core.navigation

import android.location.Location
import app.data.repository.NavigationProgressTracker
import app.navigation4.RouteType
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress
import offroute.NavigationEvent
import offroute.RerouteOutcome

class NavigationProgressProcessor : NavigationProgressTracker {
    override suspend fun processLocation(location: Location): NavigationProgressTracker.LocationResult2 =
        NavigationProgressTracker.LocationResult2.Ignored

    override suspend fun processRouteUpdate(model: RerouteOutcome, data: RouteProgress?) {}

    override fun recordEvent(event: NavigationEvent) {}

    override suspend fun getRouteProgress(): NavigationProgressTracker.RouteProgressResult.RouteProgressSuccess =
        throw IllegalStateException("no route is tracked: the route-progress engine is out of the build")

    override suspend fun startRoute(directionsRoute: DirectionsRoute, routeType: RouteType, routeIndex: Int) {}

    override fun stopTracking() {}
}
