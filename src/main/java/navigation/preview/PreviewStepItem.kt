/*
 * One previewed route step: its leg and step indices, first banner, and the distance and duration
 * remaining when it begins.
 */
package navigation.preview

import com.mapbox.api.directions.v5.models.BannerInstructions
import com.mapbox.api.directions.v5.models.LegStep

data class PreviewStepItem(
    val legIndex: Int,
    val stepIndex: Int,
    val legStep: LegStep,
    val primaryBannerInstructions: BannerInstructions?,
    val distanceRemainingMeters: Double,
    val durationRemainingSeconds: Double
)
