/*
 * Builds a GnssIntegrityFilterImpl from fakes and checks what it lets through with the integrity
 * filter switched off and switched on. All four dispatchers are Unconfined, the spoof check always
 * answers one fixed decision, and the radio provider finds nothing. An AppComponent proxy answers
 * null to every call, and the clock is fixed at 100000 ms. Switching the filter on goes through
 * the store: enableFilter dispatches an app-config action before the filter is built. Verdicts
 * from the reporter collect in a list, so the test can see whether a spoof check reached a
 * decision.
 */
package app.location.fallback

import analytics.GnssDiagnosticsReporter
import android.location.Location
import android.os.Handler
import android.os.Looper
import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.data.repository.BuildConfigProvider
import app.data.repository.NetworkLocationRepository
import app.dispatch.DispatcherProvider
import app.radio.LocationTelemetry
import app.radio.RadioEvidenceSnapshot
import app.radio.RadioSourceProvider
import app.receivers.ElapsedRealtimeSource
import app.reports.AppLogger
import app.res.AppComponent
import app.store.GnssIntegrityStore
import com.google.gson.Gson
import gnss.GnssIntegrityActionCreator
import gnss.integrity.GnssIntegrityLocationContext
import gnss.integrity.FilteredLocationResult
import ir.obredex.domain.entity.config.AppConfigEntity
import ir.obredex.domain.entity.location.LocationUsage
import ir.obredex.domain.entity.location.SpoofingVerdict
import ir.obredex.domain.entity.networklocation.BaladCellTower
import ir.obredex.domain.entity.networklocation.BaladRadioObservationUploadRequest
import ir.obredex.domain.entity.networklocation.BaladWifiAccessPoint
import ir.obredex.domain.entity.networklocation.BaladSpoofCheckDecision
import ir.obredex.domain.entity.networklocation.BaladSpoofCheckRequest
import ir.obredex.domain.entity.networklocation.BaladSpoofCheckResponse
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import spoofing.reporting.SpoofingReporters
import zaldadex.RadioEvidenceCollector

@RunWith(RobolectricTestRunner::class)
class GnssIntegrityFilterImplTest {

    /**
     * Fixed at 100000 ms, so observations received at 99000 and 99500 are 1000 and 500 ms old.
     */
    private val clock = object : ElapsedRealtimeSource { override fun getElapsedRealtime() = 100_000L }
    private val dispatcher = ActionDispatcher.getInstance(AppLogger.getInstance(), Handler(Looper.getMainLooper()))
    /**
     * Every filter built by this test instance shares this store, so config applied by
     * enableFilter carries over to a filter built after it.
     */
    private val store = GnssIntegrityStore(
        object : BuildConfigProvider {
            override val debug = false
            override fun getBaseUrl() = ""
            override fun getApiKey() = ""
            override fun isProduction() = true
            override fun getVersionName() = ""
            override fun getVersionCode() = 0
            override fun isLoggingEnabled() = false
        },
        dispatcher,
    )
    /**
     * Appended to by the reporter handed to SpoofingReporters, in the order verdicts arrive.
     */
    private val verdicts = mutableListOf<SpoofingVerdict>()

    /**
     * The decision parameter fixes what every spoof check made by this filter will return.
     */
    private fun filter(decision: BaladSpoofCheckDecision): GnssIntegrityFilterImpl {
        val dispatchers = object : DispatcherProvider {
            // Unconfined runs each coroutine on the calling thread until it first suspends, and
            // the fake repository never suspends, so effects are visible as soon as addObservation
            // returns.
            override fun main() = Dispatchers.Unconfined
            override fun io() = Dispatchers.Unconfined
            override fun default() = Dispatchers.Unconfined
            override fun singleThread() = Dispatchers.Unconfined
        }
        val spoofCheck = object : NetworkLocationRepository {
            override suspend fun uploadRadioObservation(request: BaladRadioObservationUploadRequest) = Unit
            // Answers every request with the decision passed to filter(), whatever the request
            // contains.
            override suspend fun checkSpoofing(request: BaladSpoofCheckRequest) = BaladSpoofCheckResponse(decision)
        }
        val radio = object : RadioSourceProvider {
            override fun collectCellTowers() = emptyList<BaladCellTower>()
            override fun collectWifiAccessPoints() = emptyList<BaladWifiAccessPoint>()
            // No cached snapshot at any age, so radio evidence is always empty.
            override fun loadSnapshot(maxCacheAgeMs: Long): RadioEvidenceSnapshot? = null
        }
        // A dynamic proxy whose handler returns null for every method of AppComponent.
        val appComponent = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppComponent::class.java)) { _, _, _ -> null } as AppComponent
        val telemetry = LocationTelemetry.DEFAULT
        return GnssIntegrityFilterImpl(
            GnssIntegrityActionCreator(dispatcher), store, appComponent, clock, dispatchers, AppLogger.getInstance(), spoofCheck,
            RadioEvidenceCollector(radio, AppLogger.getInstance(), clock, telemetry), SpoofingReporters(listOf { verdicts += it }),
            GnssDiagnosticsReporter(), telemetry,
        )
    }

    /**
     * Accuracy and time are the same for every fix; only provider and latitude vary, and latitude
     * shows which fix came out.
     */
    private fun fix(provider: String, latitude: Double) = Location(provider).apply {
        this.latitude = latitude; longitude = 51.4; accuracy = 10f; time = 1L
    }

    /**
     * Only isGNSSJammingDetectionEnabled is set in the config JSON; every other field of
     * AppConfigEntity is left as Gson builds it when the key is absent.
     */
    private fun enableFilter() = store.execute(
        BaladAction(
            "ACTION_APP_CONFIG_RECEIVED",
            Gson().fromJson("{\"locationJammingDetectorConfigEntity\":{\"isGNSSJammingDetectionEnabled\":true}}", AppConfigEntity::class.java),
        ),
    )

    @Test
    fun switchedOffTheFilterPassesCandidatesAndHoldsBackReferences() {
        // The spoof check would answer SPOOFED, yet the store never got the enabling config.
        val filter = filter(BaladSpoofCheckDecision.SPOOFED)
        val results = mutableListOf<FilteredLocationResult>()
        val source = filter.requestObservation(LocationUsage.MAP) { results += it }

        // This server-and-fallback reference at 35.0 produces no result while the filter is off.
        filter.addObservation(source, fix("network", 35.0), 99_000L, GnssIntegrityLocationContext.serverAndFallbackContext())
        filter.addObservation(source, fix("fused", 35.7), 99_500L, GnssIntegrityLocationContext.candidateContext())

        // Only the candidate comes out, and lastLocation follows it.
        assertEquals(listOf(35.7), results.map { (it as FilteredLocationResult.Success).location.latitude })
        assertEquals(35.7, filter.lastLocation!!.latitude, 0.0)
    }

    @Test
    fun aSpoofedCandidateGivesWayToTheNetworkFixAndSetsTheVerdict() {
        // Applied before the filter is built, so the filter starts with detection switched on.
        enableFilter()
        val filter = filter(BaladSpoofCheckDecision.SPOOFED)
        val results = mutableListOf<FilteredLocationResult>()
        val source = filter.requestObservation(LocationUsage.NAVIGATION) { results += it }

        // Offered as a fallback reference first, so it is available when the candidate arrives
        // half a second later.
        filter.addObservation(source, fix("network", 35.0), 99_000L, GnssIntegrityLocationContext.fallbackReferenceContext())
        filter.addObservation(source, fix("fused", 35.7), 99_500L, GnssIntegrityLocationContext.candidateContext())

        // The 35.7 candidate is withheld and the 35.0 network fix is delivered in its place, with
        // one SPOOFED verdict reported.
        assertEquals(listOf(35.0), results.map { (it as FilteredLocationResult.Success).location.latitude })
        assertEquals(listOf(SpoofingVerdict.SPOOFED), verdicts)
    }
}
