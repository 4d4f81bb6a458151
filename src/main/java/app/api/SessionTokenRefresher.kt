package app.api

import ir.obredex.domain.entity.SessionToken

/**
 * Trades the stored refresh token for a new session token. Blocking: the OkHttp authenticator and
 * the gRPC retry call it off the main thread.
 */
interface SessionTokenRefresher {
    /**
     * True only when the server gave a new access token and it was stored.
     */
    fun refresh(): Boolean
}

class AuthSessionTokenRefresher(
    private val authApi: AuthApi,
    private val tokenStore: SessionTokenStore
) : SessionTokenRefresher {

    override fun refresh(): Boolean {
        val current = tokenStore.getSessionToken() ?: return false
        val refreshToken = current.refreshToken
        if (refreshToken.isNullOrEmpty()) return false
        val response = authApi.refreshToken("${current.tokenType.orEmpty()} $refreshToken".trim()).execute()
        val body = response.body()
        if (!response.isSuccessful || body == null || body.accessToken.isNullOrEmpty()) return false
        // A reply without a new refresh token or type keeps the stored ones.
        return tokenStore.updateSessionToken(
            SessionToken(
                body.accessToken,
                body.refreshToken ?: refreshToken,
                body.tokenType ?: current.tokenType,
                current.accountDeviceId
            )
        )
    }
}
