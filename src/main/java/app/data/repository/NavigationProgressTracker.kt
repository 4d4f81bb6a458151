/*
 * Contract for a tracker fed with locations and reroute outcomes during a route. startRoute hands
 * it a route, a route type and an index, processLocation returns a LocationResult2 per fix,
 * recordEvent logs navigation events, and stopTracking ends the session.
 */
package app.data.repository

import android.location.Location
import app.navigation4.RouteType
import offroute.NavigationEvent
import offroute.RerouteOutcome
import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress
import com.mapbox.api.directions.v5.models.DirectionsRoute
import ir.obredex.domain.entity.navigation.NavigationProgressEntity

interface NavigationProgressTracker {
    suspend fun processLocation(location: Location): LocationResult2
    suspend fun processRouteUpdate(model: RerouteOutcome, data: RouteProgress?)
    fun recordEvent(event: NavigationEvent)
    /**
     * The return type is the success subtype, so RouteProgressFailure can never be this call's
     * result.
     */
    suspend fun getRouteProgress(): RouteProgressResult.RouteProgressSuccess
    suspend fun startRoute(directionsRoute: DirectionsRoute, routeType: RouteType, routeIndex: Int )
    fun stopTracking()

    /**
     * Each value string equals its constant's name.
     */
    enum class LocationSkipReason(val value: String) {
        ZeroLocation("ZeroLocation"),
        InTunnel("InTunnel"),
        NoisyLocation("NoisyLocation"),
        DroppedOnBufferOverflow("DroppedOnBufferOverflow")
    }

    /**
     * Offers no success variant: Skipped and Failed keep the location that was passed in, while
     * Ignored is a data-free singleton; a when over this sealed type must cover all three.
     */
    sealed class LocationResult2 {
        data class Skipped(
            val location: Location,
            val skipReason: LocationSkipReason
        ) : LocationResult2()
        data class Failed(
            val location: Location,
            val throwable: Throwable
        ) : LocationResult2()
        object Ignored : LocationResult2()
    }

    sealed class RouteProgressResult {
        data class RouteProgressSuccess(
            val progress: NavigationProgressEntity
        ) : RouteProgressResult()

        data class RouteProgressFailure(
            val throwable: Throwable
        ) : RouteProgressResult()
    }

}
