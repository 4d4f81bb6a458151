/*
 * Sets each call's deadline from its method type before the call is created on the next channel.
 * The result is returned wrapped in TimeoutCall, which forwards everything unchanged.
 */
package app.grpc.interceptors

import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.ClientCall
import io.grpc.ClientInterceptor
import io.grpc.ForwardingClientCall
import io.grpc.MethodDescriptor
import java.util.concurrent.TimeUnit

// streaming calls get no deadline, unary calls a deadline of 10 seconds
class TimeoutInterceptor : ClientInterceptor {

    override fun <ReqT : Any?, RespT : Any?> interceptCall(
        method: MethodDescriptor<ReqT, RespT>,
        callOptions: CallOptions,
        next: Channel
    ): ClientCall<ReqT, RespT> {
        val callContext = if (method.type.isStreaming())
            // withDeadline(null) also clears any deadline the caller set, so a streaming call
            // stays open until it is closed. A unary call's 10-second deadline likewise replaces
            // the caller's own.
            callOptions.withDeadline(null)
        else callOptions.withDeadlineAfter(10, TimeUnit.SECONDS)

        val call = next.newCall(method, callContext)

        return TimeoutCall(call)
    }


    class TimeoutCall<ReqT, RespT>(call: ClientCall<ReqT, RespT>) : ForwardingClientCall.SimpleForwardingClientCall<ReqT, RespT>(call)
}
