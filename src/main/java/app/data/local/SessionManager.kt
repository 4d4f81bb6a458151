/*
 * Keeps the session tokens in AuthTokenPreferences and runs token reads and writes under
 * sessionOwnership.runLocked. Being logged in means the stored access token is non-empty.
 * Replacing tokens or expiring the session runs inside sessionOwnership.renewGeneration, and only
 * when that returns true is SavedPlacesSessionHandler notified and true returned. hasSessionToken
 * is the only method that pushes into the logged-in subject, and it only pushes true.
 */
package app.data.local

import android.text.TextUtils
import app.api.SessionOwnership
import app.api.SessionTokenStore
import ir.obredex.data.source.device.preference.AuthTokenPreferences
import ir.obredex.domain.entity.SessionToken

class SessionManager(
    private val sessionDataHelper: AuthTokenPreferences,
    private val sessionOwnership: SessionOwnership,
    private val savedPlacesSessionHandler: SavedPlacesSessionHandler
) : SessionTokenStore {

    /**
     * Created with no initial value, so observers get nothing until hasSessionToken first finds a
     * token; after that the latest true is replayed to new observers.
     */
    private val loggedInState: io.reactivex.subjects.BehaviorSubject<Boolean> = io.reactivex.subjects.BehaviorSubject.create()

    override fun isLoggedIn(): Boolean = sessionOwnership.runLocked {
        !TextUtils.isEmpty(sessionDataHelper.getAccessToken())
    }

    override fun observeLoggedIn(): io.reactivex.subjects.BehaviorSubject<Boolean> = loggedInState

    override fun setSessionToken(tokens: SessionToken?) {
        sessionOwnership.runLocked {
            // A null tokens argument stores empty strings in all four fields, and an empty access
            // token is what isLoggedIn treats as logged out.
            sessionDataHelper.setAccessToken(tokens?.accessToken.orEmpty())
            sessionDataHelper.setRefreshToken(tokens?.refreshToken.orEmpty())
            sessionDataHelper.setTokenType(tokens?.tokenType.orEmpty())
            sessionDataHelper.setAccountDeviceId(tokens?.accountDeviceId.orEmpty())
        }
    }

    override fun hasSessionToken(): Boolean {
        return if (isLoggedIn()) {
            loggedInState.onNext(true)
            true
        } else {
            false
        }
    }

    override fun getSessionToken(): SessionToken = sessionOwnership.runLocked {
        SessionToken(
            sessionDataHelper.getAccessToken(),
            sessionDataHelper.getRefreshToken(),
            sessionDataHelper.getTokenType(),
            sessionDataHelper.getAccountDeviceId()
        )
    }

    override fun updateSessionToken(tokens: SessionToken): Boolean =
        if (sessionOwnership.renewGeneration {
            // The handler is called before setSessionToken so it still sees the old account device
            // id next to the new one.
            savedPlacesSessionHandler.onSessionChanged(
                isLoggedIn = isLoggedIn(),
                oldAccountDeviceId = getSessionToken().accountDeviceId,
                newAccountDeviceId = tokens.accountDeviceId
            )
            setSessionToken(tokens)
        }) {
            // Notification happens outside the renewGeneration block, and only after the new
            // tokens are stored.
            savedPlacesSessionHandler.notifySessionChanged()
            true
        } else {
            false
        }

    override fun isSessionExpired(): Boolean =
        if (sessionOwnership.renewGeneration {
            // Saved-place data is cleared as well as the stored session, and true is returned only
            // when renewGeneration returns true.
            savedPlacesSessionHandler.clear()
            sessionDataHelper.clearSession()
        }) {
            savedPlacesSessionHandler.notifySessionChanged()
            true
        } else {
            false
        }
}
