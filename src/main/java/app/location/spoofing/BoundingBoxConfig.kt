/*
 * Holds a latitude/longitude rectangle and the distance and accuracy thresholds that replace the
 * global fallback thresholds for candidates inside it.
 */
package app.location.spoofing

data class BoundingBoxConfig(
  val minLatitude: Float,
  val minLongitude: Float,
  val maxLatitude: Float,
  val maxLongitude: Float,
  val gpsToNetworkMonitorMaxDistanceMeters: Int,
  val gpsToNetworkAlertMinDistanceMeters: Int,
  val accuracyMultiplier: Float,
  val accuracyMaximumMeters: Int,
)
