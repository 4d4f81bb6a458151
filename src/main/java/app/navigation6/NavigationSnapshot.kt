package app.navigation6

import android.location.Location
import com.mapbox.api.directions.v5.models.BannerInstructions
import com.mapbox.api.directions.v5.models.VoiceInstructions
import com.mapbox.geojson.Point
import offroute.OffRouteState

/**
 * Every property is a val, so a snapshot is fixed once built. Point lists and instructions may be
 * null. Distances are metres left (of the leg, of the current step); the duration is milliseconds left.
 */
class NavigationSnapshot(
    val trackingStatus: TrackingStatus,
    val rerouteStatus: OffRouteState,
    val locationValidation: ValidationType,
    val currentLocation: RawAndSnappedLocation?,
    val legIndex: Int,
    val remainingDistance: Float,
    val duration: Long,
    val currentStepIdx: Int,
    val currentStepDistance: Float,
    val voiceInstruction: VoiceInstructions?,
    val bannerInstruction: BannerInstructions?,
    val isLastStep: Boolean,
    val originAlongActiveStep: List<Point>?,
    val destinationAlongActiveStep: List<Point>?,
) {

    /**
     * Keeps each raw fix paired with its snapped location.
     */
    class RawAndSnappedLocation(val raw: Location, val snapped: Location)
}
