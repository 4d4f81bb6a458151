/*
 * An OkHttp interceptor that wraps each HTTP call in a Sentry transaction named from the HTTP
 * method and a URL template built from the Retrofit annotation path. intercept starts the
 * transaction, adds its trace header to a copy of the request and proceeds down the chain. It then
 * sets the span status from the response code and finishes the transaction, recording body sizes
 * where known. On an IOException it sets the status to INTERNAL_ERROR, finishes the transaction
 * using the original request, and rethrows the exception.
 */
package app.tracing

import io.sentry.HubAdapter
import io.sentry.IHub
import io.sentry.ITransaction
import io.sentry.SentryTraceHeader
import io.sentry.SpanStatus
import java.io.IOException
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import retrofit2.Invocation
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.OPTIONS
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT

class HttpTracingInterceptor @JvmOverloads constructor(
    private val hub: IHub = HubAdapter.getInstance(),
    private val requestGeneralize: UrlTemplateBuilder
) : Interceptor {

    /**
     * The transaction name is method and path joined by a colon, e.g. GET with /stops/{id} gives
     * "GET:/stops/{id}", under operation http.call; the full concrete URL is kept separately as
     * data.
     */
    private fun startTransaction(method: String, path: String, url: HttpUrl) = hub
        .startTransaction("$method:$path", "http.call")
        .apply {
            setData("method", method)
            setData("url", url.toString())
        }

    /**
     * Looks up the Retrofit annotation that matches the HTTP method on the invoked interface
     * method and returns its path value; returns null when the request has no Invocation tag, when
     * no matching annotation exists, or when the method is none of the seven listed.
     */
    private fun resolveRequestPath(invocation: Invocation?, httpMethod: String): String? {
        return when (httpMethod) {
            "GET" -> invocation?.method()?.annotations?.filterIsInstance<GET>()?.firstOrNull()?.value
            "OPTIONS" -> invocation?.method()?.annotations?.filterIsInstance<OPTIONS>()?.firstOrNull()?.value
            "HEAD" -> invocation?.method()?.annotations?.filterIsInstance<HEAD>()?.firstOrNull()?.value
            "POST" -> invocation?.method()?.annotations?.filterIsInstance<POST>()?.firstOrNull()?.value
            "PUT" -> invocation?.method()?.annotations?.filterIsInstance<PUT>()?.firstOrNull()?.value
            "PATCH" -> invocation?.method()?.annotations?.filterIsInstance<PATCH>()?.firstOrNull()?.value
            "DELETE" -> invocation?.method()?.annotations?.filterIsInstance<DELETE>()?.firstOrNull()?.value
            else -> null
        }
    }

    private fun setRequestBodySize(transaction: ITransaction, size: Long) {
        transaction.setData("request_body_size", size)
    }

    private fun setResponseBodySize(transaction: ITransaction, size: Long) {
        transaction.setData("response_body_size", size)
    }

    // a content length of -1 means the size is unknown
    private inline fun ifSizeKnown(size: Long?, block: (size: Long) -> Unit) {
        // For example, a body reporting -1 and a missing body (null) both skip recording.
        if (size != null && size != -1L) {
            block(size)
        }
    }

    private fun finishTransaction(transaction: ITransaction?, request: Request, response: Response?) {
        // A null transaction makes this a no-op.
        transaction?.let {
            ifSizeKnown(request.body?.contentLength()) {
                setRequestBodySize(transaction, it)
            }
            ifSizeKnown(response?.body?.contentLength()) {
                setResponseBodySize(transaction, it)
            }
            transaction.finish()
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val url = originalRequest.url
        val method = originalRequest.method
        // Path resolution may yield null; the template builder receives that null together with
        // the full URL.
        val transaction = startTransaction(
            method,
            requestGeneralize.buildTemplate(
                resolveRequestPath(originalRequest.tag(Invocation::class.java), method),
                url.toString()
            ),
            url
        )

        var response: Response? = null
        try {
            // pass tracing data through an HTTP header
            val newRequest = originalRequest.newBuilder().apply {
                // The header carries the transaction's trace context, so the receiving side can
                // link its spans to this call.
                val sentryTraceHeader: SentryTraceHeader = transaction.toSentryTrace()
                addHeader(
                    sentryTraceHeader.name,
                    sentryTraceHeader.value
                )
            }.build()
            // Both the response status and the body sizes are recorded before the response is
            // returned.
            response = chain.proceed(newRequest)
            transaction.status = SpanStatus.fromHttpStatusCode(response.code)
            finishTransaction(transaction, newRequest, response)
            return response
        } catch (e: IOException) {
            transaction.status = SpanStatus.INTERNAL_ERROR
            // response is still null here when proceed threw, so only the request body size can be
            // recorded.
            finishTransaction(transaction, originalRequest, response)
            throw e
        }
    }
}
