/*
 * Holds map camera state: a requested target, the current position, optional bounds, an init flag,
 * and routing or discover geometry the camera may frame.
 */
package app.state

import com.mapbox.mapboxsdk.geometry.LatLngBounds
import ir.obredex.domain.entity.CameraPosition
import ir.obredex.domain.entity.CameraPositionSealed
import ir.obredex.domain.entity.RoutingDataEntity
import ir.obredex.domain.entity.search.DiscoverGeometryDataEntity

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
