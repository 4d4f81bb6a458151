/*
 * Bundles a clicked POI with the user's optional origin and an optional payload.
 */
package ir.obredex.domain.entity.poi

import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.PayloadEntity

data class PoiClickActionMeta(
        val poi: PoiEntity,
        val userOrigin: LatLngEntity?,
        val allowToStack: Boolean = false,
        val payload: PayloadEntity? = null
) {

    init {
        // Construction fails with IllegalStateException when stacking is allowed but the payload
        // lacks a restore payload; the default false skips this check.
        if (allowToStack && !PoiRestorePayload.hasRestorePayload(payload)) {
            error("If clickAction is allowed to be stacked, you have to put the parent's POI restore payload")
        }
    }

}
