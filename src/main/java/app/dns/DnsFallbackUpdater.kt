/*
 * Decides when to refresh the DNS fallback config and runs the refresh in a coroutine.
 * refreshIfDue passes a five-minute throttle, then checks whether the cache has under twelve
 * minutes left, and only then launches the service call.
 */
package app.dns

import app.dispatch.ScopeProvider
import javax.inject.Provider
import logging.Logger
import app.api.AppConfigService
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import java.util.concurrent.atomic.AtomicLong

class DnsFallbackUpdater(
    private val baladApiServicesProvider: Provider<AppConfigService>,
    private val dnsFallbackCache: DnsFallbackCache,
    private val scopeProvider: ScopeProvider
) {
    private val refreshMutex = Mutex()
    private val lastRefreshMs = AtomicLong(0L)

    fun refreshIfDue() {
        val now = System.currentTimeMillis()
        // The throttle window is claimed before the staleness check, so a call that finds the
        // cache fresh still blocks checks for five minutes.
        if (!tryAcquireRefresh(now)) {
            return
        }
        if (!isCacheStale(now)) {
            return
        }
        launchRefresh()
    }

    private fun tryAcquireRefresh(nowMs: Long): Boolean {
        val last = lastRefreshMs.get()
        if (nowMs - last < MIN_REFRESH_INTERVAL_MS) {
            return false
        }
        // Only one concurrent caller can win the compareAndSet; starting from 0, the first call
        // passes.
        return lastRefreshMs.compareAndSet(last, nowMs)
    }

    private fun isCacheStale(nowMs: Long): Boolean {
        // A missing snapshot counts as stale. Example: a 3600 s TTL fetched 50 minutes ago leaves
        // 10 minutes, which is under 12, so a refresh runs.
        val remainingMs = dnsFallbackCache.getRemainingTtlMs(nowMs) ?: return true
        return remainingMs < REFRESH_AHEAD_MS
    }

    private fun launchRefresh() {
        scopeProvider.scope.launch {
            // If a refresh is still running, this one ends without calling the service.
            if (!refreshMutex.tryLock()) {
                return@launch
            }
            try {
                baladApiServicesProvider.get().refreshDnsFallbackConfig()
            } catch (t: Throwable) {
                Logger.instance.error(t, "DNS fallback refresh failed")
            } finally {
                refreshMutex.unlock()
            }
        }
    }

    companion object {
        private const val MIN_REFRESH_INTERVAL_MS = 5L * 60L * 1_000L
        private const val REFRESH_AHEAD_MS = 12L * 60L * 1_000L
    }
}
