/*
 * Checks the DNS fallback cache and its updater against real shared preferences. The cache reads a
 * snapshot of host addresses, a TTL and a save time from the preferences. It answers lookups with
 * cached addresses ahead of built-in ones, and it reports how long the snapshot has left. The
 * updater asks the config service for a refresh only when one is due, and runs it in the given
 * scope.
 */
package app.dns

import android.content.Context
import app.api.AppConfigService
import app.data.repository.BuildConfigProvider
import app.dispatch.ScopeProvider
import ir.obredex.data.source.device.preference.AppPreferences
import ir.obredex.data.source.device.preference.DnsFallbackSnapshot
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DnsFallbackTest {
    private val buildConfig = object : BuildConfigProvider {
        override val debug = false
        override fun getBaseUrl() = ""
        override fun getApiKey() = ""
        override fun isProduction() = false
        override fun getVersionName() = "1"
        override fun getVersionCode() = 1
        override fun isLoggingEnabled() = false
    }
    private val preferences = AppPreferences(
        RuntimeEnvironment.getApplication().getSharedPreferences("dns", Context.MODE_PRIVATE),
        buildConfig,
    )

    @Test
    fun cachedAddressesComeBeforeBuiltInOnesAndTtlCountsDown() {
        // The snapshot maps gateway.example to two addresses, with a TTL of 600 seconds saved at
        // 1_000_000 ms.
        preferences.setDnsFallbackSnapshot(
            DnsFallbackSnapshot(mapOf("gateway.example" to listOf("198.51.100.1", "203.0.113.6")), 600, 1_000_000L),
        )
        val cache = DnsFallbackCache(preferences)

        // The lookup ignores case, so Gateway.EXAMPLE finds the entry. The third address is not in
        // the snapshot: it is a built-in one, placed after the two cached addresses.
        assertEquals(
            listOf("198.51.100.1", "203.0.113.6", "203.0.113.7"),
            cache.resolveFallbackAddresses("Gateway.EXAMPLE").map { it.hostAddress },
        )
        // A host with neither cached nor built-in addresses gets an empty list.
        assertTrue(cache.resolveFallbackAddresses("other.example").isEmpty())
        // Expiry is 1_000_000 + 600 × 1000 = 1_600_000 ms, so at 1_630_000 ms the remaining time
        // is 1_600_000 − 1_630_000 = −30_000. An expired snapshot gives a negative value, not
        // zero.
        assertEquals(-30_000L, cache.getRemainingTtlMs(1_630_000L))
    }

    @Test
    fun staleCacheRefreshesOnceAndFreshCacheNotAtAll() {
        val refreshes = AtomicInteger()
        // Every method except refreshDnsFallbackConfig throws, so the updater may use only that
        // one. The counter records how many refreshes started.
        val service = object : AppConfigService {
            override fun fetchAppConfig(
                deviceId: String, currentVersionCode: Int, isBazaarAvailable: Boolean, isMyketAvailable: Boolean,
                voiceVersion: Int, appVersionName: String, appPackageName: String, market: String, environment: String,
            ) = throw UnsupportedOperationException()
            override fun logOpenApp(openAppEntity: ir.obredex.domain.entity.config.OpenAppEntity) = throw UnsupportedOperationException()
            override fun fetchUrl(url: String) = throw UnsupportedOperationException()
            override suspend fun refreshDnsFallbackConfig() {
                refreshes.incrementAndGet()
            }
        }
        val scope = object : ScopeProvider {
            // Unconfined starts the launched refresh at once on the calling thread, so the counter
            // is current as soon as refreshIfDue returns.
            override val scope = CoroutineScope(Dispatchers.Unconfined)
        }
        val cache = DnsFallbackCache(preferences)

        val updater = DnsFallbackUpdater(Provider { service }, cache, scope)
        // No snapshot has been saved in this test yet, so the first call refreshes and the second
        // call on the same updater starts no other.
        updater.refreshIfDue()
        updater.refreshIfDue()
        assertEquals(1, refreshes.get())

        preferences.setDnsFallbackSnapshot(
            DnsFallbackSnapshot(mapOf("gateway.example" to listOf("198.51.100.1")), 3600, System.currentTimeMillis()),
        )
        // The snapshot was saved just now with a 3600-second TTL, so it is fresh and even a new
        // updater skips the refresh.
        DnsFallbackUpdater(Provider { service }, cache, scope).refreshIfDue()
        assertEquals(1, refreshes.get())
    }
}
