/*
 * Defines how the session token and login state are held, updated and observed. observeLoggedIn
 * returns a Subject, which also accepts pushed values.
 */
package app.api

import io.reactivex.subjects.Subject
import ir.obredex.domain.entity.SessionToken

interface SessionTokenStore {
    fun isLoggedIn(): Boolean

    fun observeLoggedIn(): Subject<Boolean>

    fun setSessionToken(token: SessionToken?)

    fun hasSessionToken(): Boolean

    fun getSessionToken(): SessionToken?

    fun updateSessionToken(newToken: SessionToken): Boolean

    fun isSessionExpired(): Boolean
}
