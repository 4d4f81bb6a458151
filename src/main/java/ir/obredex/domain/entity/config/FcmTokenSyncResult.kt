/*
 * Data holder pairing a request id with whether the token sync succeeded.
 */
package ir.obredex.domain.entity.config

data class FcmTokenSyncResult(
    val requestId: String,
    val isSuccessful: Boolean
)
