/*
 * Logs three events under the call's full method name: the start together with its metadata, each
 * request message sent, and each response message. Responses are seen because start swaps the
 * caller's listener for a LoggingResponseListener that wraps it.
 */
package app.grpc.interceptors

import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.ClientCall
import io.grpc.ClientInterceptor
import io.grpc.ForwardingClientCall
import io.grpc.Metadata
import io.grpc.MethodDescriptor

class LoggingInterceptor : ClientInterceptor {

    override fun <ReqT : Any, RespT : Any> interceptCall(
        method: MethodDescriptor<ReqT, RespT>,
        callOptions: CallOptions,
        next: Channel
    ): ClientCall<ReqT, RespT> {
        val call = next.newCall(method, callOptions)
        return LoggingCall(method, call)
    }

    /**
     * Keeps the method descriptor only to label its log lines, and forwards everything else to the
     * wrapped call.
     */
    class LoggingCall<ReqT, RespT>(
        private val method: MethodDescriptor<ReqT, RespT>,
        call: ClientCall<ReqT, RespT>
    ) : ForwardingClientCall.SimpleForwardingClientCall<ReqT, RespT>(call) {

        override fun sendMessage(message: ReqT) {
            logging.Logger2.log("gRPC : sendMessage - Method: ${method.fullMethodName}, Message: $message")
            super.sendMessage(message)
        }

        override fun start(responseListener: Listener<RespT>, headers: Metadata) {
            logging.Logger2.log("gRPC : start - Method: ${method.fullMethodName}, Metadata: $headers")
            // The caller's listener still gets every event, but only through the logging wrapper.
            super.start(LoggingResponseListener(method.fullMethodName, responseListener), headers)
        }
    }

}
