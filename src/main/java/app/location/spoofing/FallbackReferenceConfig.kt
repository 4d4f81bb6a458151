/*
 * Holds the fallback spoofing thresholds. Zero distance defaults turn off both tests, and
 * multiplier 1 with an unbounded cap leaves the accuracy margin unscaled.
 */
package app.location.spoofing

data class FallbackReferenceConfig(
  val gpsJumpDistanceMeters: Int = 0,
  val gpsToNetworkDistanceMeters: Int = 0,
  val gpsToNetworkMonitorMaxDistanceMeters: Int = 0,
  val gpsToNetworkAlertMinDistanceMeters: Int = 0,
  val accuracyMultiplier: Float = 1f,
  val accuracyMaximumMeters: Int = Int.MAX_VALUE,
  val boundingBoxes: List<BoundingBoxConfig> = emptyList(),
)
