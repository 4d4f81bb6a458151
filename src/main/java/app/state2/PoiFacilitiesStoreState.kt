/*
 * Immutable facilities snapshot for a POI; every field defaults to null, giving an empty starting
 * state.
 */
package app.state2

import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.poi.facilities.PoiFacilitiesEntity

data class PoiFacilitiesStoreState(
    val poiToken: String? = null,
    val poiFacilitiesEntity: PoiFacilitiesEntity? = null,
    val errorException: BaladException? = null,
)
