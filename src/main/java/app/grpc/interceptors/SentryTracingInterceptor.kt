/*
 * Starts a Sentry transaction named after the full method name when each call starts. The
 * transaction goes to a SentrySpanListener, which finishes it at close, so it spans the call from
 * start to close.
 */
package app.grpc.interceptors

import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.ClientCall
import io.grpc.ClientInterceptor
import io.grpc.ForwardingClientCall
import io.grpc.Metadata
import io.grpc.MethodDescriptor
import io.sentry.HubAdapter
import io.sentry.IHub

/**
 * Defaults to the hub behind the static Sentry API, and another IHub can be passed in its place.
 */
class SentryTracingInterceptor(
    private val hub: IHub = HubAdapter.getInstance()
) : ClientInterceptor {
    override fun <ReqT : Any, RespT : Any> interceptCall(
        method: MethodDescriptor<ReqT, RespT>,
        callOptions: CallOptions,
        next: Channel
    ): ClientCall<ReqT, RespT> {
        val call = next.newCall(method, callOptions)
        return object : ForwardingClientCall.SimpleForwardingClientCall<ReqT, RespT>(call) {

            override fun sendMessage(message: ReqT) {

                super.sendMessage(message)
            }


            override fun start(responseListener: Listener<RespT>, headers: Metadata) {
                // Every call uses "start" as the transaction operation, so transactions differ
                // only by their method name.
                val span = hub.startTransaction("gRPC:${method.fullMethodName}", "start")

                super.start(SentrySpanListener(span, responseListener), headers)
            }
        }
    }
}
