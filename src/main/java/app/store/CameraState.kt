/*
 * Read-only view of the map camera: optional bounds, two optional position forms, and whether the
 * camera is animating.
 */
package app.store

import com.mapbox.mapboxsdk.geometry.LatLngBounds
import ir.obredex.domain.entity.CameraPosition
import ir.obredex.domain.entity.CameraPositionSealed

interface CameraState {

    val bounds: LatLngBounds?

    val sealedCameraPosition: CameraPositionSealed?

    val cameraPosition: CameraPosition?

    open val isAnimating: Boolean
}
