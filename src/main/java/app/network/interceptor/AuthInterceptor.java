package app.network.interceptor;

import app.api.SessionTokenRefresher;
import app.api.SessionTokenStore;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * The interceptor to add the auth header to the request header.
 */
public class AuthInterceptor implements Interceptor, Authenticator {
    private SessionTokenStore tokenStore;
    private SessionTokenRefresher sessionConfig;

    /**
     * Instantiates a new auth interceptor.
     * @param tokenStore the token store
     * @param sessionConfig the session config
     */
    public AuthInterceptor(SessionTokenStore tokenStore, SessionTokenRefresher sessionConfig) {
        this.tokenStore = tokenStore;
        this.sessionConfig = sessionConfig;
    }

    /**
     * header() replaces any existing AUTHORIZATION value, so a retried request carries only the
     * new token and never two.
     */
    private Request addAuthHeader(Request request, String headerFormattedAccessToken) {
        return request.newBuilder().header("AUTHORIZATION", headerFormattedAccessToken)
                .method(request.method(), request.body()).build();
    }

    /**
     * When receiving authorization error response, it will try to refresh the access token and
     * re-run the failed request again.
     */
    @Override
    public Request authenticate(Route route, Response response) {
        // Returning null tells OkHttp to stop retrying and hand the failed response back to the
        // caller.
        if (!tokenStore.isLoggedIn())
            return null;

        // A failed refresh also gives up, so the original error response is returned as is.
        if (!sessionConfig.refresh())
            return null;

        // add updated auth header.
        String headerFormattedAccessToken = tokenStore.getSessionToken()
                .getHeaderFormattedAccessToken();
        // Rebuilds the request that got the error, keeping its method and body, with the refreshed
        // token.
        return addAuthHeader(response.request(), headerFormattedAccessToken);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Logged-out requests pass through unchanged, with no auth header added.
        if (tokenStore.isLoggedIn()) {
            String headerFormattedAccessToken = tokenStore.getSessionToken()
                    .getHeaderFormattedAccessToken();
            return chain.proceed(addAuthHeader(chain.request(), headerFormattedAccessToken));
        } else {
            return chain.proceed(chain.request());
        }
    }
}
