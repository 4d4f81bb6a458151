/*
 * Wraps a caller's listener so that a Sentry span ends when the call closes. On close, the gRPC
 * status is mapped to a span status, any cause is attached as the span's throwable, and the span
 * is finished before the close is passed on. Headers, messages and readiness are forwarded
 * unchanged.
 */
package app.grpc.interceptors

import io.grpc.ClientCall
import io.grpc.Metadata
import io.grpc.Status
import io.sentry.ISpan
import io.sentry.SpanStatus

class SentrySpanListener<R>(
    private var span: ISpan,
    private var responseListener: ClientCall.Listener<R>
) : ClientCall.Listener<R>() {
    /**
     * Status.fromCode yields the canonical constant for the code, so a status carrying its own
     * description or cause still matches its case. Unlisted codes such as PERMISSION_DENIED become
     * UNKNOWN.
     */
    private fun toSentryStatus(status: Status) = when (Status.fromCode(status.code)) {
        Status.OK -> SpanStatus.OK
        Status.ABORTED -> SpanStatus.ABORTED
        Status.ALREADY_EXISTS -> SpanStatus.ALREADY_EXISTS
        Status.CANCELLED -> SpanStatus.CANCELLED
        Status.DATA_LOSS -> SpanStatus.DATA_LOSS
        Status.DEADLINE_EXCEEDED -> SpanStatus.DEADLINE_EXCEEDED
        Status.FAILED_PRECONDITION -> SpanStatus.FAILED_PRECONDITION
        Status.INTERNAL -> SpanStatus.INTERNAL_ERROR
        Status.INVALID_ARGUMENT -> SpanStatus.INVALID_ARGUMENT
        Status.NOT_FOUND -> SpanStatus.NOT_FOUND
        Status.OUT_OF_RANGE -> SpanStatus.OUT_OF_RANGE
        Status.RESOURCE_EXHAUSTED -> SpanStatus.RESOURCE_EXHAUSTED
        Status.UNAUTHENTICATED -> SpanStatus.UNAUTHENTICATED
        Status.UNAVAILABLE -> SpanStatus.UNAVAILABLE
        Status.UNIMPLEMENTED -> SpanStatus.UNIMPLEMENTED
        else -> SpanStatus.UNKNOWN
    }

    override fun onHeaders(headers: Metadata) {
        responseListener.onHeaders(headers)
    }

    override fun onMessage(message: R) {
        responseListener.onMessage(message)
    }

    override fun onClose(status: Status, trailers: Metadata) {
        span.setStatus(toSentryStatus(status))
        status.cause?.let { throwable -> span.setThrowable(throwable) }
        // The span is finished before the close is forwarded, so it ends even if the caller's
        // onClose throws.
        span.finish()
        responseListener.onClose(status, trailers)
    }

    override fun onReady() {
        responseListener.onReady()
    }
}
