/*
 * Holds the fallback map camera position as a static field usable from Java.
 */
package app.data.repository

import ir.obredex.domain.entity.LatLngZoomEntity

object MapDefaults {
    /** Default map camera position. */
    @JvmField
    val defaultCameraPosition = LatLngZoomEntity(
        lat = 32.88500769414702,
        lng = 42.24445194308029,
        zoom = 3.0,
    )
}
