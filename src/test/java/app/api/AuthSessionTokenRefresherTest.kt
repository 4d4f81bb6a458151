/*
 * Signs in against LocalServer through AuthApi to get real tokens: login returns a temporary
 * token, and verifyAuth with the code the server issued returns the session. The tokens go into an
 * in-memory store, and the test checks that a refresh replaces only the access token. A second
 * refresh with an unknown refresh token must fail and leave the stored token unchanged.
 */
package app.api

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import ir.obredex.domain.entity.SessionToken
import ir.obredex.domain.entity.useraccount.UserAuthRequest
import ir.obredex.domain.entity.useraccount.UserLoginRequest
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class AuthSessionTokenRefresherTest {

    /**
     * In-memory SessionTokenStore whose session never counts as expired; observeLoggedIn returns a
     * new subject on each call, seeded with the current login state.
     */
    private class MemoryStore(var token: SessionToken?) : SessionTokenStore {
        override fun isLoggedIn() = token != null
        override fun observeLoggedIn(): Subject<Boolean> = BehaviorSubject.createDefault(isLoggedIn())
        override fun setSessionToken(token: SessionToken?) { this.token = token }
        override fun hasSessionToken() = token != null
        override fun getSessionToken() = token
        /**
         * Always reports success and replaces the whole token.
         */
        override fun updateSessionToken(newToken: SessionToken): Boolean { token = newToken; return true }
        override fun isSessionExpired() = false
    }

    @After
    fun stopServer() = LocalServer.stop()

    @Test
    fun refreshStoresTheNewAccessTokenAndAnUnknownRefreshTokenChangesNothing() {
        val auth = Retrofit.Builder()
            .baseUrl(LocalServer.start())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(AuthApi::class.java)
        val phone = "09120000002"
        val login = auth.login(UserLoginRequest(phone)).blockingGet()
        // The authorization header is "<tokenType> <authToken>", and the code is read back from
        // the local server for this phone number.
        val signedIn = auth.verifyAuth(
            "${login.tokenType} ${login.authToken}",
            UserAuthRequest(phone, LocalServer.issuedCode(phone)!!)
        ).blockingGet()
        val store = MemoryStore(
            SessionToken(signedIn.accessToken, signedIn.refreshToken, signedIn.tokenType, signedIn.accountDeviceId)
        )

        // A successful refresh returns true and writes a new access token while keeping the
        // refresh token.
        assertTrue(AuthSessionTokenRefresher(auth, store).refresh())
        assertNotEquals(signedIn.accessToken, store.token!!.accessToken)
        assertEquals(signedIn.refreshToken, store.token!!.refreshToken)

        // A refresh token the server does not know.
        store.token = SessionToken("old", "unknown", signedIn.tokenType, "")
        // The refresh fails and the store keeps "old".
        assertFalse(AuthSessionTokenRefresher(auth, store).refresh())
        assertEquals("old", store.token!!.accessToken)
    }
}
