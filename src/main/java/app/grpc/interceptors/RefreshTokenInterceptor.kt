/*
 * Gives each unary call one retry after a session refresh. RetryingCall buffers the listener,
 * headers, single request message and requested count, and opens a real call only at halfClose.
 * Its RetryListener then reads the close status: on UNAUTHENTICATED, with a logged-in session
 * whose refresh succeeds, a new call replays the same headers and message. Any other close reaches
 * the caller's listener. Streaming calls are only wrapped in PassthroughCall.
 */
package app.grpc.interceptors

import app.api.SessionTokenRefresher
import app.api.SessionTokenStore
import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.ClientCall
import io.grpc.ClientInterceptor
import io.grpc.ForwardingClientCall
import io.grpc.ForwardingClientCallListener
import io.grpc.Metadata
import io.grpc.MethodDescriptor
import io.grpc.Status
import java.io.IOException

class RefreshTokenInterceptor(
    private val session: SessionTokenStore,
    private val refreshAuthTokenService: SessionTokenRefresher,
) : ClientInterceptor {

    override fun <ReqT : Any?, RespT : Any?> interceptCall(
        method: MethodDescriptor<ReqT, RespT>,
        callOptions: CallOptions,
        next: Channel
    ): ClientCall<ReqT, RespT> {
        return if (method.type.isStreaming()) {
            // just pass the call as is if it's not a unary call
            val call = next.newCall(method, callOptions)
            PassthroughCall(call)
        } else {
            // Each unary call gets its own RetryingCall, and nothing reaches the channel until
            // that call's halfClose.
            RetryingCall(next, method, callOptions)
        }
    }


    class PassthroughCall<ReqT, RespT>(call: ClientCall<ReqT, RespT>) : ForwardingClientCall.SimpleForwardingClientCall<ReqT, RespT>(call)


    // holds the request until half-close and replays it once if the session could be refreshed after UNAUTHENTICATED
    inner class RetryingCall<ReqT, RespT>(
        private val next: Channel,
        private val method: MethodDescriptor<ReqT, RespT>,
        private val callOptions: CallOptions,
    ) : ClientCall<ReqT, RespT>() {
        /**
         * Reassigned when the retry starts, so later request and cancel calls reach whichever
         * attempt is current.
         */
        lateinit var call: ClientCall<ReqT, RespT>
        lateinit var listener: Listener<RespT>
        lateinit var metadata: Metadata

        /**
         * The one buffered request, replayed unchanged on the retry. sendMessage rejects a second
         * message.
         */
        private var requestMessage: ReqT? = null
        /**
         * Running total of every request count, replayed in full on each attempt. For example,
         * request(1) before halfClose gives the new call request(1).
         */
        private var requestedMessages = 0

        @Synchronized
        private fun startAttempt(listener: Listener<RespT>) {
            call = next.newCall(method, callOptions)
            // Each attempt gets a fresh copy of the caller's headers, so the retry does not send a
            // Metadata object already used by the first call.
            call.start(listener, Metadata().apply { merge(metadata) })

            // halfClose without a prior sendMessage fails here with IllegalStateException after
            // the call has already started.
            checkNotNull(requestMessage) { "Request message must be not null" }
            // The coroutine stub sends (and half-closes) from its own coroutine, so its request may come later, in
            // request(); gRPC refuses a request of 0 messages.
            if (requestedMessages > 0) call.request(requestedMessages)
            @Suppress("UNCHECKED_CAST")
            call.sendMessage(requestMessage as ReqT)
            call.halfClose()
        }

        /**
         * Only records the listener and headers, so start must come before halfClose, which uses
         * both.
         */
        override fun start(responseListener: Listener<RespT>, headers: Metadata) {
            listener = responseListener
            metadata = headers
        }

        // A request after halfClose started the attempt goes to the started call too, or the reply never comes.
        @Synchronized
        override fun request(numMessages: Int) {
            requestedMessages += numMessages
            if (::call.isInitialized) call.request(numMessages)
        }

        override fun cancel(message: String?, cause: Throwable?) {
            // Before halfClose there is no real call, so the cancellation goes straight to the
            // caller's listener as CANCELLED, with the given message and cause.
            if (::call.isInitialized) {
                call.cancel(message, cause)
            } else {
                listener.onClose(Status.CANCELLED.withDescription(message).withCause(cause), Metadata())
            }
        }

        override fun halfClose() {
            // Only the first attempt gets a RetryListener, which decides whether its close reaches
            // the caller.
            startAttempt(RetryListener())
        }

        override fun sendMessage(message: ReqT) {
            check(requestMessage == null) { "Request message must be null" }
            requestMessage = message
        }

        override fun isReady(): Boolean {
            return false
        }


        /**
         * Its delegate stays null until headers arrive or a close is forwarded. Until then, the
         * first attempt's events have no target and delegate() throws.
         */
        inner class RetryListener : ForwardingClientCallListener<RespT>() {
            private var listener: Listener<RespT>? = null

            override fun onHeaders(headers: Metadata) {
                listener = this@RetryingCall.listener
                super.onHeaders(headers)
            }

            override fun onClose(status: Status, trailers: Metadata) {
                when {
                    // already forwarding to the original listener
                    listener != null -> {
                        // Once headers have been passed to the caller, the close is forwarded as
                        // it is, even UNAUTHENTICATED, so no retry follows.
                        super.onClose(status, trailers)
                    }

                    !shouldRetry(status) -> {
                        // just forward the response
                        listener = this@RetryingCall.listener
                        super.onClose(status, trailers)
                    }

                    else -> {
                        // The retry uses the caller's listener directly, not a new RetryListener,
                        // so its close is forwarded whatever the status. That allows at most one
                        // retry per call.
                        startAttempt(this@RetryingCall.listener)
                    }
                }
            }

            override fun delegate(): Listener<RespT> {
                return listener ?: throw IllegalStateException()
            }

            private fun shouldRetry(status: Status): Boolean {
                // Only UNAUTHENTICATED can trigger a retry; for example, PERMISSION_DENIED or
                // UNAVAILABLE closes are forwarded as they are.
                if (status.code.toStatus() != Status.UNAUTHENTICATED) return false

                // An IOException from the refresh counts as no retry, and the caller gets the
                // original UNAUTHENTICATED close.
                return try {
                    canRetry()
                } catch (e: IOException) {
                    e.printStackTrace()
                    false
                }
            }

            private fun canRetry(): Boolean {
                // Short-circuits, so refresh is never called when the session is not logged in.
                // The refresh runs inside onClose, on the thread delivering the close.
                return session.isLoggedIn() && refreshAuthTokenService.refresh()
            }

        }
    }

}
