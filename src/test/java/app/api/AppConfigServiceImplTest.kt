/*
 * Runs AppConfigServiceImpl against LocalServer, which serves both HTTP and gRPC, with a real
 * DnsFallbackCache backed by Robolectric shared preferences. Every coroutine dispatcher is
 * Unconfined and the result is awaited with blockingGet, so the test runs on one thread. It checks
 * that the client's version 800 becomes a forced, available update to 1200. It also checks that
 * the fallback DNS records are kept in the cache.
 */
package app.api

import android.content.Context
import app.config.AppMetaGrpc
import app.data.repository.BuildConfigProvider
import app.dispatch.DispatcherProvider
import app.dns.DnsFallbackCache
import io.grpc.ManagedChannelBuilder
import ir.obredex.data.source.device.preference.AppPreferences
import kotlinx.coroutines.Dispatchers
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
class AppConfigServiceImplTest {

    /**
     * Stops the local server after each test, so the next test starts a fresh one.
     */
    @After
    fun stopServer() = LocalServer.stop()

    @Test
    fun versionCheckBecomesAppConfigAndKeepsDnsFallbackRecords() {
        // A Retrofit client with Gson and RxJava2 adapters, pointed at the local server's base
        // URL.
        val routeFeedbackApi = Retrofit.Builder()
            .baseUrl(LocalServer.start())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(RouteFeedbackApi::class.java)
        // Uses plaintext, so the local gRPC server needs no TLS setup.
        val channel = ManagedChannelBuilder.forAddress(LocalServer.grpcHost(), LocalServer.grpcPort()).usePlaintext().build()
        // Only the version name and code carry values here; the base URL and API key are empty.
        val buildConfig = object : BuildConfigProvider {
            override val debug = false
            override fun getBaseUrl() = ""
            override fun getApiKey() = ""
            override fun isProduction() = false
            override fun getVersionName() = "8.0.0"
            override fun getVersionCode() = 800
            override fun isLoggingEnabled() = false
        }
        val cache = DnsFallbackCache(
            AppPreferences(RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE), buildConfig),
        )
        // Unconfined starts each coroutine on the calling thread, with no thread switch before its
        // first suspension.
        val dispatchers = object : DispatcherProvider {
            override fun main() = Dispatchers.Unconfined
            override fun io() = Dispatchers.Unconfined
            override fun default() = Dispatchers.Unconfined
            override fun singleThread() = Dispatchers.Unconfined
        }
        // The finally block shuts the channel down even when an assertion fails.
        try {
            val service = AppConfigServiceImpl(routeFeedbackApi, AppMetaGrpc.newStub(channel), cache, dispatchers)

            val config = service.fetchAppConfig("device", 800, false, false, 1, "8.0.0", "ir.obredex", "google", "test").blockingGet()

            // Client code 800 against the server's latest 1200 sets both the forced-update and
            // update-available flags.
            assertTrue(config.isForceUpdate && config.isUpdateAvailable)
            assertEquals(1200, config.latestVersionCode)
            assertEquals("12.0.0", config.latestVersionName)
            assertTrue(config.isPtVisible)
            assertFalse(config.isInsiderEnabled)
            // A delta of 0.0 demands an exact match.
            assertEquals(13.5, config.dynamicBundlesRequestMinZoom!!, 0.0)
            // The host's fallback record was written to the preferences-backed cache and now
            // resolves to the loopback address.
            assertEquals(listOf("127.0.0.1"), cache.resolveFallbackAddresses("api.maps.example").map { it.hostAddress })
        } finally {
            channel.shutdownNow()
        }
    }
}
