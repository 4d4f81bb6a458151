/*
 * Wraps each outgoing call so that, when the call starts, the common headers are written into its
 * metadata. If the session is logged in at that moment, an AUTHORIZATION header is added too, and
 * then the call is started unchanged.
 */
package app.grpc.interceptors

import app.api.SessionTokenStore
import app.api.CommonHeaders
import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.ClientCall
import io.grpc.ForwardingClientCall
import io.grpc.Metadata
import io.grpc.MethodDescriptor

class AuthHeadersInterceptor(
    val baladHeaders: CommonHeaders,
    val sessionDataSource: SessionTokenStore,
) : AppClientInterceptor {

    override fun <ReqT : Any, RespT : Any> interceptCall(
        method: MethodDescriptor<ReqT, RespT>,
        callOptions: CallOptions,
        next: Channel
    ): ClientCall<ReqT, RespT> {
        val call = next.newCall(method, callOptions)
        return object : ForwardingClientCall.SimpleForwardingClientCall<ReqT, RespT>(call) {
            override fun start(responseListener: Listener<RespT>, headers: Metadata) {
                // Each key becomes an ASCII header. Metadata.put adds a value rather than
                // replacing one, so a key already present in the caller's metadata ends up with
                // both values.
                baladHeaders.headers.forEach { (key, value) ->
                    headers.put(Metadata.Key.of(key, Metadata.ASCII_STRING_MARSHALLER), value)
                }

                // Login state is read at each call's start rather than when the interceptor is
                // built, so a later login or logout applies to the next call.
                if (sessionDataSource.isLoggedIn()) {
                    headers.put(
                        Metadata.Key.of("AUTHORIZATION", Metadata.ASCII_STRING_MARSHALLER),
                        sessionDataSource.getSessionToken()?.headerFormattedAccessToken
                    )
                }

                super.start(responseListener, headers)
            }
        }
    }

}
