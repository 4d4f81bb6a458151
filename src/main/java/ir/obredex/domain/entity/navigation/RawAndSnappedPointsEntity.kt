/*
 * Pairs a raw point with its snapped point, which may be null.
 */
package ir.obredex.domain.entity.navigation

import com.mapbox.geojson.PointWithBearing

data class RawAndSnappedPointsEntity(val rawPoint: PointWithBearing, val snappedPoint: PointWithBearing?)
