package ir.obredex.domain.entity

import com.mapbox.geojson.Geometry

/**
 * Camera position given by any GeoJSON geometry, not only a point.
 */
data class GeometryCameraPosition(val geometry: Geometry) : CameraPositionSealed()
