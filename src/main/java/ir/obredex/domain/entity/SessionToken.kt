package ir.obredex.domain.entity

/**
 * The stored login tokens. A missing account device id reads as "".
 */
class SessionToken(
    val accessToken: String?,
    val refreshToken: String?,
    val tokenType: String?,
    accountDeviceId: String?
) {
    val accountDeviceId: String = accountDeviceId.orEmpty()

    /**
     * The Authorization header value, "<type> <token>", e.g. "Bearer abc". Null when either part
     * is missing.
     */
    val headerFormattedAccessToken: String?
        get() = if (accessToken.isNullOrEmpty() || tokenType.isNullOrEmpty()) null else "$tokenType $accessToken"
}
