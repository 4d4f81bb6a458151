/*
 * Holds one fixed starting camera position, exposed through JvmField so Java callers read it as a
 * static field.
 */
package analytics

import ir.obredex.domain.entity.LatLngZoomEntity

object MapDefaults {
    /**
     * Default camera position at zoom 3.
     */
    @JvmField
    val defaultCameraPosition: LatLngZoomEntity = LatLngZoomEntity(
        32.88500769414702,
        42.24445194308029,
        3.0
    )
}
