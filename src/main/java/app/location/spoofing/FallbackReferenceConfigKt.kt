/*
 * Converts the domain integrity config into the fallback config, copying the global thresholds and
 * each bounding box field by field.
 */
package app.location.spoofing

import ir.obredex.domain.entity.config.GnssIntegrityConfigEntity

/**
 * Bounding boxes keep their list order. This matters because the resolver applies the first box
 * that contains the candidate.
 */
fun GnssIntegrityConfigEntity.toFallbackReferenceConfig(): FallbackReferenceConfig {
  return FallbackReferenceConfig(
    gpsJumpDistanceMeters = gpsJumpDistanceMeters,
    gpsToNetworkDistanceMeters = gpsToNetworkDistanceMeters,
    gpsToNetworkMonitorMaxDistanceMeters = gpsToNetworkMonitorMaxDistanceMeters,
    gpsToNetworkAlertMinDistanceMeters = gpsToNetworkAlertMinDistanceMeters,
    accuracyMultiplier = accuracyMultiplier,
    accuracyMaximumMeters = accuracyMaximumMeters,
    boundingBoxes = boundingBoxConfigEntity.map {
      // The resolver widens these Float bounds to Double when it tests whether the candidate lies
      // inside the box.
      BoundingBoxConfig(
        minLatitude = it.minLat,
        minLongitude = it.minLon,
        maxLatitude = it.maxLat,
        maxLongitude = it.maxLon,
        gpsToNetworkMonitorMaxDistanceMeters = it.gpsToNetworkMonitorMaxDistanceMeters,
        gpsToNetworkAlertMinDistanceMeters = it.gpsToNetworkAlertMinDistanceMeters,
        accuracyMultiplier = it.accuracyMultiplier,
        accuracyMaximumMeters = it.accuracyMaximumMeters,
      )
    },
  )
}
