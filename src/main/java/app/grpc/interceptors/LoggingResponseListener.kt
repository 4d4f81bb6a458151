/*
 * Relays every listener event unchanged to the wrapped listener. Received messages are logged with
 * the method name before they are passed on, while headers, close and readiness are relayed
 * without logging.
 */
package app.grpc.interceptors

import io.grpc.ClientCall
import io.grpc.Metadata
import io.grpc.Status

class LoggingResponseListener<R>(
    private var methodName: String,
    private var responseListener: ClientCall.Listener<R>
) : ClientCall.Listener<R>() {

    override fun onHeaders(headers: Metadata) {
        responseListener.onHeaders(headers)
    }

    override fun onMessage(message: R) {
        logging.Logger2.log("gRPC : response Method: $methodName, Message: $message")
        responseListener.onMessage(message)
    }

    override fun onClose(status: Status, trailers: Metadata) {
        responseListener.onClose(status, trailers)
    }

    override fun onReady() {
        responseListener.onReady()
    }
}
