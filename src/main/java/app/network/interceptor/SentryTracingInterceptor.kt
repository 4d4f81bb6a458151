/*
 * Wraps every outgoing call in a Sentry transaction named after the HTTP method and a generalized
 * URL, and adds that transaction's trace header to the request before sending it. intercept reads
 * the Retrofit Invocation tag to find the route template in the method's HTTP annotation, then
 * passes it with the full URL to UrlGeneralizer. After the call it records the HTTP status, or
 * INTERNAL_ERROR on an IOException, and sets the body sizes when they are known. It then finishes
 * the transaction before returning or rethrowing.
 */
package app.network.interceptor

import io.sentry.ITransaction
import io.sentry.HubAdapter
import io.sentry.IHub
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

/**
 * A network interception layer which keeps tabs on the outgoing requests (in tandem with sentry)
 *
 * This class creates an initial sentry Span(transaction) which instrument the lifetime
 * of a given [okhttp3.Request] with sentry, additionally appending the sentry trace header
 * to the [okhttp3.Request].
 */
class SentryTracingInterceptor @JvmOverloads constructor(
    private val hub: IHub = HubAdapter.getInstance(),
    private val requestGeneralize: UrlGeneralizer
) : Interceptor {

    private fun startTransaction2(method: String, path: String, url: HttpUrl): ITransaction {
        return hub.startTransaction("$method:$path", "http.call").apply {
            setData("method", method)
            setData("url", url.toString())
        }
    }

    /**
     * Gives the path of the annotation that matches the request method. It gives null when there
     * is no Invocation tag, the method is not one of the seven listed, or the annotation is
     * absent; generalize then only replaces integers.
     */
    private fun resolveRoutePath(invocation: Invocation?, method: String) =
        invocation?.method()?.annotations?.run {
            when (method) {
                "OPTIONS" -> query<OPTIONS>()?.value
                "GET" -> query<GET>()?.value
                "PUT" -> query<PUT>()?.value
                "HEAD" -> query<HEAD>()?.value
                "POST" -> query<POST>()?.value
                "PATCH" -> query<PATCH>()?.value
                "DELETE" -> query<DELETE>()?.value
                else -> null
            }
        }

    /**
     * Returns the first annotation of type T, or null.
     */
    private inline fun <reified T : Annotation> Array<out Annotation>.query() =
        filterIsInstance<T>().firstOrNull()

    /**
     * Sizes are recorded before finish(), which ends the transaction.
     */
    private fun finishTransaction(transaction: ITransaction?, request: Request, response: Response?) {
        if(transaction!=null){
            request.body?.contentLength().ifValidLength {
                setRequestBodySize(transaction, it)
            }
            response?.body?.contentLength().ifValidLength {
                setResponseBodySize(transaction, it)
            }
            transaction.finish()
        }
    }

    private fun setRequestBodySize(transaction: ITransaction, size: Long) {
        transaction.setData("request_body_size", size)
    }

    private fun setResponseBodySize(transaction: ITransaction, size: Long) {
        transaction.setData("response_body_size", size)
    }

    /**
     * Null and okhttp's -1 for an unknown length skip the action, so no size is recorded for them.
     */
    private inline fun Long?.ifValidLength(action: (Long) -> Unit) {
        this.takeIf { it != null && it != -1L }?.let(action)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        val url = request.url
        val method = request.method
        val routePath = resolveRoutePath(request.tag(Invocation::class.java), method)

        val transaction = startTransaction2(
            method,
            requestGeneralize.generalize(routePath, url.toString()),
            url
        )

        // Stays null if proceed throws, so finishTransaction then records only the request size.
        var response: Response? = null
        try {
            val builder = request.newBuilder()
            // The header carries this transaction's trace context, so the receiving service can
            // continue the same trace.
            val header: SentryTraceHeader = transaction.toSentryTrace()
            // append the trace header to the okhttp request
            builder.addHeader(header.name, header.value)
            // request is reassigned so that the sizes recorded later refer to the request actually
            // sent.
            request = builder.build()
            response = chain.proceed(request)
            // Maps the code to a span status, for example 404 to NOT_FOUND, before finishing.
            transaction.setStatus(SpanStatus.fromHttpStatusCode(response.code))
            finishTransaction(transaction, request, response)
            return response
        } catch (e: IOException) {
            transaction.setStatus(SpanStatus.INTERNAL_ERROR)
            finishTransaction(transaction, request, response)
            // Rethrown after finishing, so callers still see the failure.
            throw e
        }
    }
}
