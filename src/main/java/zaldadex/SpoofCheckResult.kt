/*
 * Outcome of one spoofing check, either a verdict or a failure reason, tagged with the token of
 * the check it answers so the session can match it.
 */
package zaldadex

import ir.obredex.domain.entity.location.SpoofingVerdict

sealed interface SpoofCheckResult {
    val token: SpoofCheckToken

    data class Success(
        override val token: SpoofCheckToken,
        val verdict: SpoofingVerdict,
    ) : SpoofCheckResult

    data class Failure(
        override val token: SpoofCheckToken,
        val reason: FailureReason,
    ) : SpoofCheckResult
}
