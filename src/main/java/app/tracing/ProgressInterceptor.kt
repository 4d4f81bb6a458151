/*
 * Wraps an OkHttp response body so that each read from it reports the running byte count and the
 * declared content length to a ProgressTracker, keyed by the request URL. Requests are wrapped
 * only when LocalFileValidator.isEnabled returns true for their TRACE_DOWNLOAD_PROGRESS_HEADER
 * value; all others pass through unchanged. Progress is reported as the caller consumes the body,
 * not when the response arrives. A nested forwarding source counts the bytes and calls the
 * listener once per read, including the final end-of-stream read.
 */
package app.tracing

import app.api.DownloadProgress
import app.api.ProgressTracker
import app.reports.LocalFileValidator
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

class ProgressInterceptor(
    val downloadProgressDatasource: ProgressTracker,
) : Interceptor {
    /**
     * Receives the running total, the wrapped body's content length (OkHttp gives -1 when it is
     * unknown), a flag set only on the end-of-stream read, and the wrapped body's hash code.
     */
    fun interface ProgressListener {
        fun onProgress(
            bytesRead: Long,
            contentLength: Long,
            done: Boolean,
            bodyHash: Int,
        )
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        if (!LocalFileValidator.isEnabled(originalRequest.headers["TRACE_DOWNLOAD_PROGRESS_HEADER"])) {
            return chain.proceed(originalRequest)
        }

        val originalResponse = chain.proceed(originalRequest)

        return originalResponse.newBuilder()
            .body(
                ProgressResponseBody(
                    originalResponse.body!!,
                    object : ProgressListener {
                        // Only the byte counts reach the tracker; done and bodyHash are dropped,
                        // so the final end-of-stream read posts the same total a second time.
                        override fun onProgress(
                            bytesRead: Long,
                            contentLength: Long,
                            done: Boolean,
                            bodyHash: Int,
                        ) {
                            downloadProgressDatasource.updateProgress(
                                originalRequest.url.toString(),
                                DownloadProgress(
                                    progressBytes = bytesRead,
                                    totalBytes = contentLength,
                                ),
                            )
                        }
                    },
                ),
            )
            .build()
    }

    private class ProgressResponseBody(
        private val responseBody: ResponseBody,
        private val progressListener: ProgressListener,
    ) : ResponseBody() {
        private var bufferedSource: BufferedSource? = null

        override fun contentType(): MediaType? {
            return responseBody.contentType()
        }

        override fun contentLength(): Long {
            return responseBody.contentLength()
        }

        /**
         * The wrapped source is created once and cached, so every source() call shares one buffer
         * and one byte counter; a fresh wrapper per call would restart the count at zero.
         */
        override fun source(): BufferedSource {
            if (bufferedSource == null) {
                bufferedSource = wrapSource(responseBody.source()).buffer()
            }
            return bufferedSource!!
        }

        private fun wrapSource(source: Source): Source {
            return ProgressForwardingSource(source, this)
        }

        private class ProgressForwardingSource(
            source: Source,
            private val body: ProgressResponseBody,
        ) : ForwardingSource(source) {
            private var bytesRead = 0L

            @Throws(IOException::class)
            override fun read(sink: Buffer, byteCount: Long): Long {
                val bytesReadForThisCall = super.read(sink, byteCount)
                // End of stream (-1) adds nothing, so the total stays at the bytes actually
                // delivered: reads of 8192, then 100, then -1 report 8192, 8292 and 8292, with
                // done true only on the last.
                bytesRead += if (bytesReadForThisCall != -1L) bytesReadForThisCall else 0L
                body.progressListener.onProgress(
                    bytesRead,
                    body.responseBody.contentLength(),
                    bytesReadForThisCall == -1L,
                    body.responseBody.hashCode(),
                )
                return bytesReadForThisCall
            }
        }
    }

    companion object
}
