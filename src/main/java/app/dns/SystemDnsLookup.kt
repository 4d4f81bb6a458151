/*
 * Runs the platform resolver on a small daemon pool so that each caller waits at most two seconds.
 * Concurrent lookups of the same lowercased host share one Future. Every failure reaches the
 * caller as UnknownHostException, whether the pool is full, the wait times out, the task is
 * cancelled, the resolver fails or the thread is interrupted.
 */
package app.dns

import logging.Logger
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import okhttp3.Dns

class SystemDnsLookup {
    /**
     * Two threads plus a queue of 16 allow 18 pending lookups; AbortPolicy rejects the 19th
     * instead of blocking.
     */
    private val executor = ThreadPoolExecutor(
        2,
        2,
        60L,
        TimeUnit.SECONDS,
        LinkedBlockingQueue(16),
        { runnable -> Thread(runnable, "system-dns").apply { isDaemon = true } },
        ThreadPoolExecutor.AbortPolicy(),
    )
    private val inFlight = ConcurrentHashMap<String, Future<List<InetAddress>>>()

    fun resolve(hostname: String): List<InetAddress> {
        val key = hostname.lowercase(Locale.US)
        val future = try {
            // When the task finishes it removes its own key, so a later call for that host starts
            // a fresh lookup instead of reusing a finished result.
            inFlight.computeIfAbsent(key) {
                executor.submit(Callable {
                    try {
                        Dns.SYSTEM.lookup(hostname)
                    } finally {
                        inFlight.remove(it)
                    }
                })
            }
        } catch (rejected: RejectedExecutionException) {
            Logger.warn(rejected, "System DNS pool saturated for host=%s", key)
            throw UnknownHostException(hostname).apply { initCause(rejected) }
        }
        return try {
            // A timeout does not cancel the task, so its entry stays and later callers for the
            // host wait on the same pending lookup.
            future.get(SYSTEM_DNS_TIMEOUT_MS, TimeUnit.MILLISECONDS)
        } catch (err: TimeoutException) {
            Logger.info("System DNS timed out for host=%s after %dms", hostname, SYSTEM_DNS_TIMEOUT_MS)
            throw UnknownHostException(hostname).apply { initCause(err) }
        } catch (err: CancellationException) {
            throw UnknownHostException(hostname).apply { initCause(err) }
        } catch (err: ExecutionException) {
            // The resolver's own UnknownHostException is rethrown unchanged; any other cause is
            // wrapped.
            when (val cause = err.cause) {
                is UnknownHostException -> throw cause
                else -> throw UnknownHostException(hostname).apply { initCause(cause) }
            }
        } catch (err: InterruptedException) {
            // The wait clears the interrupt flag, so it is set again before throwing.
            Thread.currentThread().interrupt()
            throw UnknownHostException(hostname).apply { initCause(err) }
        }
    }

    companion object {
        private const val SYSTEM_DNS_TIMEOUT_MS = 2_000L
    }
}
