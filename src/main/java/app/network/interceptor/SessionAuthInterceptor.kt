/*
 * Adds account headers, and the session's AUTHORIZATION header, to requests tagged with a
 * SessionAccount. As okhttp's Authenticator, it also retries a rejected response once after
 * refreshing the token. Both paths go through rebuildRequest, which builds the request only inside
 * sessionOwnership.runIfCurrent for the tagged account. intercept fails an untagged or rejected
 * request with an IOException, while authenticate returns null, which tells okhttp to give up and
 * return the failed response.
 */
package app.network.interceptor

import app.api.AccountHeaders
import app.api.SessionOwnership
import app.api.SessionOwnership.SessionAccount
import app.api.SessionTokenRefresher
import app.api.SessionTokenStore
import java.io.IOException
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

internal class SessionAuthInterceptor(
    private val sessionOwnership: SessionOwnership,
    private val session: SessionTokenStore,
    private val accountHeaders: AccountHeaders,
    private val refreshAuthTokenService: SessionTokenRefresher,
) : Interceptor, Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        val sessionAccount = response.request.tag(SessionAccount::class.java) ?: return null
        // A null result from runIfCurrent counts as no refresh.
        val shouldAttemptRefresh = sessionOwnership.runIfCurrent(sessionAccount) {
            session.isLoggedIn
        } ?: false

        // priorResponse == null allows the refresh only on the first failure in a chain, so a
        // retry that fails again is not refreshed a second time. refreshFor runs last, and only if
        // both earlier checks pass.
        return if (shouldAttemptRefresh && response.priorResponse == null &&
            refreshAuthTokenService.refreshFor(sessionAccount)
        ) {
            rebuildRequest(response.request)
        } else null
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // Null means the request has no SessionAccount tag, or runIfCurrent returned null for it.
        val request = rebuildRequest(chain.request())
            ?: throw IOException("Saved-place sync belongs to an obsolete session")
        return chain.proceed(request)
    }

    private fun rebuildRequest(request: Request): Request? {
        val sessionAccount = request.tag(SessionAccount::class.java) ?: return null
        return sessionOwnership.runIfCurrent(sessionAccount) {
            buildAuthorizedRequest(request)
        }
    }

    private fun buildAuthorizedRequest(request: Request): Request {
        val builder = request.newBuilder()

        // add the account headers
        accountHeaders.headers().forEach { (k, v) -> builder.header(k, v) }

        // Removed first so that a logged-out session sends no stale token carried over from an
        // earlier build of this request.
        builder.removeHeader("AUTHORIZATION")

        if (session.isLoggedIn) {
            // add the authorization header only if the user is logged in
            val token = session.sessionToken
            builder.header("AUTHORIZATION", token.getHeaderFormattedAccessToken())
        }

        return builder.build()
    }
}
