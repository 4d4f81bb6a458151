/*
 * Payload for the facilities actions; the start-loading action has neither facilities nor error.
 */
package poi.action

import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.poi.facilities.PoiFacilitiesEntity

data class PoiFacilitiesResult(
    val token: String,
    val requestId: String,
    val facilities: PoiFacilitiesEntity? = null,
    val error: BaladException? = null
)
