package app.navigation6

import android.location.Location
import com.mapbox.api.directions.v5.models.BannerInstructions
import com.mapbox.api.directions.v5.models.VoiceInstructions
import com.mapbox.geojson.Point
import offroute.OffRouteState

/**
 * Every property is a val, so a snapshot is fixed once built. Point lists and instructions may be
 * null.
 */
class NavigationSnapshot(
    val routeState: TrackingStatus,
    val offRouteState: OffRouteState,
    val bearingValidationStatus: ValidationType,
    val locationPair: RawAndSnappedLocation?,
    val legIndex: Int,
    val distanceTraveled: Float,
    val timestamp: Long,
    val stepIndex: Int,
    val distanceRemaining: Float,
    val voiceInstructions: VoiceInstructions?,
    val bannerInstructions: BannerInstructions?,
    val isLastLeg: Boolean,
    val upcomingPoints: List<Point>?,
    val remainingPoints: List<Point>?,
) {

    /**
     * Keeps each raw fix paired with its snapped location.
     */
    class RawAndSnappedLocation(val rawLocation: Location, val snappedLocation: Location)
}
