/*
 * Pairs a failed POI action's exception with its POI id; either may be null.
 */
package ir.obredex.domain.entity.poi

import ir.obredex.domain.entity.exception.BaladException

class PoiActionError(
    val exception: BaladException?,
    val poiId: String?,
)
