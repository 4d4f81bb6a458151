/*
 * Wraps a download's response body so that each read reports the running byte count and the
 * declared content length to a DownloadProgressTracker, keyed by the request URL. intercept always
 * sends the request, but it swaps the body for a ProgressResponseBody only when TraceHeaderCheck
 * accepts the request's TRACE_DOWNLOAD_PROGRESS_HEADER value. That body builds one buffered
 * source, on first use, around a ProgressForwardingSource. Its read calls the listener after every
 * chunk, so updates arrive only as the caller consumes the body.
 */
package app.network.interceptor

import app.api.DownloadProgressTracker
import app.api.EndOfListItem
import app.util.TraceHeaderCheck
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer

/**
 * An okhttp interceptor which allows progress updates of a download response
 * works when the "TRACE_DOWNLOAD_PROGRESS_HEADER" header of the request enables it
 */
class DownloadProgressInterceptor(val downloadProgressDatasource: DownloadProgressTracker) :
    Interceptor {


    companion object {
        private const val TRACE_HEADER_KEY = "TRACE_DOWNLOAD_PROGRESS_HEADER"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // do nothing if the header doesn't enable tracing
        if (!TraceHeaderCheck.isEnabled(request.headers[TRACE_HEADER_KEY]))
            // Untraced requests get the network response back unchanged, with no wrapping.
            return chain.proceed(request)

        val originalResponse = chain.proceed(request)

        val newBuilder = originalResponse.newBuilder()
        // The !! throws NullPointerException if the response carries no body.
        val responseBody = originalResponse.body!!

        val progressListener = object : ProgressListener {
            // Only bytesRead and contentLength reach the tracker, so the done flag and the id are
            // dropped at this point.
            override fun onProgress(bytesRead: Long, contentLength: Long, done: Boolean, id: Int) {
                downloadProgressDatasource.updateProgress(
                    request.url.toString(), EndOfListItem(
                        bytesRead, contentLength
                    )
                )
            }
        }

        val progressResponseBody = ProgressResponseBody(responseBody, progressListener)
        return newBuilder.body(progressResponseBody).build()
    }


    interface ProgressListener {
        fun onProgress(bytesRead: Long, contentLength: Long, done: Boolean, id: Int)
    }

    private class ProgressResponseBody(
        private val responseBody: ResponseBody, private val progressListener: ProgressListener
    ) : ResponseBody() {

        /**
         * Cached so that repeated source() calls share one buffer and one byte counter; a second
         * wrapper would restart the count at zero.
         */
        private var bufferedSource: BufferedSource? = null

        override fun contentType(): MediaType? {
            return responseBody.contentType()
        }

        override fun contentLength(): Long {
            return responseBody.contentLength()
        }

        override fun source(): BufferedSource {
            return if (bufferedSource != null) {
                bufferedSource!!
            } else wrapSource(responseBody.source()).buffer().also { bufferedSource = it }
        }

        private fun wrapSource(source: Source): Source {
            return ProgressForwardingSource(source)
        }

        private inner class ProgressForwardingSource(delegate: Source) : ForwardingSource(delegate) {
            /**
             * Running total across every read of this body.
             */
            private var bytesRead = 0L

            @Throws(IOException::class)
            override fun read(sink: Buffer, byteCount: Long): Long {
                val responseBytesRead = super.read(sink, byteCount)
                // A result of -1 marks end of stream and adds nothing. For example, reads of 8192,
                // 8192 and 500 bytes report 8192, 16384 and 16884, then 16884 again with done
                // true.
                bytesRead += if (responseBytesRead != -1L) responseBytesRead else 0
                // okhttp gives -1 as contentLength when the length is unknown, and that value is
                // passed on as it is.
                progressListener.onProgress(
                    bytesRead,
                    responseBody.contentLength(),
                    responseBytesRead == -1L,
                    responseBody.hashCode()
                )
                return responseBytesRead
            }
        }
    }

}
