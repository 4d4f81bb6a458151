package zaldadex

import ir.obredex.domain.entity.location.SpoofingVerdict

/**
 * Every outcome carries its token so stale results can be rejected.
 */
sealed interface ZaldaDexResult {
    val token: ZaldaDexToken

    data class Success(
        override val token: ZaldaDexToken,
        val verdict: SpoofingVerdict,
    ) : ZaldaDexResult

    data class Failure(
        override val token: ZaldaDexToken,
        val reason: FailureReason,
    ) : ZaldaDexResult
}
