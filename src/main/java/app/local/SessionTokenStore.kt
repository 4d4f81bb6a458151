/*
 * Stores the session token's four fields in auth token preferences and signals sign-out on a
 * Boolean event relay; each read and write goes field by field, and login state depends on the
 * access token alone.
 */
package app.local

import android.text.TextUtils
import app.rx.EventSubject
import app.rx.ObservableFlag
import ir.obredex.data.source.device.preference.AuthTokenPreferences
import ir.obredex.domain.entity.SessionToken

class SessionTokenStore(private val sessionDataHelper: AuthTokenPreferences) :
    app.api.SessionTokenStore {

    private val authStateRelay = EventSubject.create<Boolean>()
    override fun isLoggedIn(): Boolean {
        // A null or empty access token counts as logged out; the other three fields are not
        // checked.
        return !TextUtils.isEmpty(sessionDataHelper.getAccessToken())
    }

    override fun observeToken(): ObservableFlag<Boolean> {
        return authStateRelay
    }

    override fun setToken(tokens: SessionToken) {
        sessionDataHelper.setAccessToken(tokens.getAccessToken())
        sessionDataHelper.setRefreshToken(tokens.getRefreshToken())
        sessionDataHelper.setTokenType(tokens.getTokenType())
        sessionDataHelper.setAccountDeviceId(tokens.getAccountDeviceId())
    }

    /**
     * Clears storage first, then emits true so observers of observeToken learn the session ended;
     * this is the only place the relay emits.
     */
    override fun clearToken() {
        sessionDataHelper.clearSession()
        authStateRelay.onNext(true)
    }

    override fun getToken(): SessionToken {
        return SessionToken(
            sessionDataHelper.getAccessToken(),
            sessionDataHelper.getRefreshToken(),
            sessionDataHelper.getTokenType(),
            sessionDataHelper.getAccountDeviceId()
        )
    }

    override fun saveToken(tokens: SessionToken) {
        sessionDataHelper.setAccessToken(tokens.getAccessToken())
        sessionDataHelper.setRefreshToken(tokens.getRefreshToken())
        sessionDataHelper.setTokenType(tokens.getTokenType())
        sessionDataHelper.setAccountDeviceId(tokens.getAccountDeviceId())
    }

    /**
     * Unlike clearToken, this wipes the stored session without emitting on the relay.
     */
    override fun clearSession() {
        sessionDataHelper.clearSession()
    }
}
