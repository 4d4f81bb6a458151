/*
 * Resolves host names through OkHttp's system DNS on a pool of two daemon threads, with a time
 * limit on each caller's wait. Callers that ask for the same host, ignoring case, while a lookup
 * is still running share one Future held in pendingLookups. The worker removes that entry once its
 * lookup ends, so a later call starts a fresh lookup. A full queue, a timeout, cancellation, a
 * failed lookup and an interrupt all reach the caller as UnknownHostException.
 */
package app.dns

import timber.log.Timber

import java.net.InetAddress
import java.net.UnknownHostException
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import okhttp3.Dns

class SystemDnsResolver {

    // Lookups still in flight, keyed by lowercased host; concurrent callers share one future.
    private val pendingLookups = ConcurrentHashMap<String, Future<List<InetAddress>>>()

    /**
     * Two fixed threads plus a queue of 16: once two lookups are running and 16 are waiting, the
     * next submit is refused by AbortPolicy, and resolve turns that into UnknownHostException.
     */
    private val executor = ThreadPoolExecutor(
        2,
        2,
        60L,
        TimeUnit.SECONDS,
        LinkedBlockingQueue(MAX_PENDING_LOOKUPS),
        ThreadFactory { runnable ->
            Thread(runnable, "system-dns").apply { isDaemon = true }
        },
        ThreadPoolExecutor.AbortPolicy(),
    )

    fun resolve(hostname: String): List<InetAddress> {
        val key = hostname.lowercase(Locale.US)
        val future = try {
            // computeIfAbsent submits at most one task per key while an entry exists, so
            // concurrent callers for the same host wait on the same Future.
            pendingLookups.computeIfAbsent(key) {
                executor.submit(Callable {
                    try {
                        Dns.SYSTEM.lookup(hostname)
                    } finally {
                        pendingLookups.remove(key)
                    }
                })
            }
        } catch (exception: RejectedExecutionException) {
            Timber.w(exception, "System DNS pool saturated for host=%s", key)
            throw UnknownHostException(hostname).apply { initCause(exception) }
        }
        return try {
            // The timeout only limits this caller's wait; the lookup keeps running on its thread
            // and stays shared until it finishes.
            future.get(SYSTEM_DNS_TIMEOUT_MS, TimeUnit.MILLISECONDS)
        } catch (exception: TimeoutException) {
            Timber.w("System DNS timed out for host=%s after %dms", hostname, SYSTEM_DNS_TIMEOUT_MS)
            throw UnknownHostException(hostname).apply {
                initCause(exception)
            }
        } catch (exception: CancellationException) {
            throw UnknownHostException(hostname).apply { initCause(exception) }
        } catch (exception: ExecutionException) {
            // An UnknownHostException from the lookup is rethrown unchanged; any other cause is
            // wrapped, so callers only ever see that one exception type.
            when (val cause = exception.cause) {
                is UnknownHostException -> throw cause
                else -> throw UnknownHostException(hostname).apply { initCause(cause) }
            }
        } catch (exception: InterruptedException) {
            // Restores the interrupt flag that get cleared, so code further up the stack can still
            // see the interrupt.
            Thread.currentThread().interrupt()
            throw UnknownHostException(hostname).apply { initCause(exception) }
        }
    }

    companion object {
        private const val MAX_PENDING_LOOKUPS = 16
        private const val SYSTEM_DNS_TIMEOUT_MS = 2000L
    }
}
