/*
 * Carries the check's verdict, and decision defaults to null when none is given.
 */
package ir.obredex.domain.entity.networklocation

data class BaladSpoofCheckResponse(
    val decision: BaladSpoofCheckDecision? = null
)
