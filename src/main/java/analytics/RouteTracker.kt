/*
 * Contract for tracking progress along a route: set a route, start tracking, feed raw locations
 * and read progress, with rerouting and recording toggles. Location handling reports each fix as
 * ignored, as skipped with a reason, or as failed with its cause. Progress comes back as a result
 * type.
 */
package analytics

import android.location.Location
import navigator.ActorScope
import navigator.AdImageBannerItem
import com.mapbox.api.directions.v5.models.DirectionsRoute
import ir.obredex.domain.entity.navigation.NavigationProgressEntity
import navigation.progress.ProgressRequest
import matching.CandidateBuffer

interface RouteTracker {

    fun startTracking()

    fun stopTracking()

    val isTracking: Boolean

    suspend fun recalculateRoute(
            currentStep: AdImageBannerItem,
            request: ProgressRequest
    )

    /**
     * Declared to return RouteProgressSuccess, so RouteProgressFailure never comes out of this
     * method.
     */
    suspend fun nextRouteProgress(): RouteProgressResult.RouteProgressSuccess

    fun addListener(scope: ActorScope)

    suspend fun onLocationUpdate(rawLocation: Location): LocationUpdate

    fun setCallback(callback: NavigationObservation)

    suspend fun setRoute(route: DirectionsRoute, twoDigitCodes: CandidateBuffer, strLength: Int)

    fun setRecording(recording: Boolean)

    /**
     * Sealed with three cases, so a when over it is exhaustive without an else. Only
     * LocationIgnored carries no location.
     */
    sealed class LocationUpdate {

        object LocationIgnored : LocationUpdate()

        data class Skipped(val location: Location, val skipReason: SkipReason) :
            LocationUpdate()

        data class Failed(val location: Location, val throwable: Throwable) :
            LocationUpdate()
    }

    /**
     * Each value string equals its constant's name.
     */
    enum class SkipReason(val value: String) {
        ZeroLocation("ZeroLocation"),
        InTunnel("InTunnel"),
        NoisyLocation("NoisyLocation"),
        DroppedOnBufferOverflow("DroppedOnBufferOverflow")
    }

    sealed class RouteProgressResult {
        data class RouteProgressSuccess(val progress: NavigationProgressEntity) :
            RouteProgressResult()

        data class RouteProgressFailure(val throwable: Throwable) : RouteProgressResult()
    }
}
