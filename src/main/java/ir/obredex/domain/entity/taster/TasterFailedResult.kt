/*
 * Pairs a poiToken with the BaladException recorded as its failure.
 */
package ir.obredex.domain.entity.taster

import ir.obredex.domain.entity.exception.BaladException

data class TasterFailedResult(
    val poiToken: String,
    val error: BaladException
)
