/*
 * Wraps each new call so that its start first copies every entry of the common headers into the
 * caller's metadata as an ASCII header. The call is then forwarded with no other change.
 */
package app.grpc.interceptors

import app.api.CommonHeaders
import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.ClientCall
import io.grpc.ForwardingClientCall
import io.grpc.Metadata
import io.grpc.MethodDescriptor

/** sets the common headers on every call */
class HeadersInterceptor(
    val baladHeaders: CommonHeaders
) : AppClientInterceptor {


    override fun <ReqT : Any, RespT : Any> interceptCall(
        method: MethodDescriptor<ReqT, RespT>,
        callOptions: CallOptions,
        next: Channel
    ): ClientCall<ReqT, RespT> {
        val call = next.newCall(method, callOptions)

        return object : ForwardingClientCall.SimpleForwardingClientCall<ReqT, RespT>(call) {
            override fun start(responseListener: Listener<RespT>, headers: Metadata) {


                // The headers go into the same Metadata object handed to start, so interceptors
                // further down the channel see them as well.
                baladHeaders.headers.forEach { (key, value) ->
                    headers.put(Metadata.Key.of(key, Metadata.ASCII_STRING_MARSHALLER), value)
                }

                super.start(responseListener, headers)
            }
        }
    }

}
