/*
 * Holds the map camera's state as a data class whose fields all default to null, false or zero, so
 * a bare constructor call gives an empty starting state.
 */
package app.state2

import com.mapbox.mapboxsdk.geometry.LatLngBounds
import ir.obredex.domain.entity.CameraPosition
import ir.obredex.domain.entity.CameraPositionSealed
import ir.obredex.domain.entity.RoutingDataEntity
import ir.obredex.domain.entity.search.DiscoverGeometryDataEntity

/**
 * needsReposition is the only var, so it can be set on an existing instance, while every other
 * field changes only through copy.
 */
data class CameraStoreState(
    val targetCameraPosition: CameraPositionSealed? = null,
    val currentCameraPosition: CameraPosition? = null,
    val latLngBounds: LatLngBounds? = null,
    val isInitCameraBounds: Boolean = false,
    var needsReposition: Boolean = true,
    val routingDataEntity: RoutingDataEntity? = null,
    val discoverGeometryDataEntity: DiscoverGeometryDataEntity? = null,
    val destinationLatestZoom: Double = 0.0
)
