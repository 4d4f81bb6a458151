/*
 * Checks how SpoofingCheckClient turns the repository's spoof-check answers into results: a
 * SPOOFED decision gives Success with SPOOFED, a null decision Success with UNKNOWN, an answer
 * slower than the 200 ms timeout Failure with TIMEOUT, and a throw Failure with EXCEPTION. The
 * other collaborators are fakes: the monitor accepts every timestamp and records each health
 * report, the radio source reports no cells, no Wi-Fi and no snapshot, and every dispatcher is
 * Unconfined, so the checks run on the runBlocking thread. Each client() call wraps a fresh client
 * around the given answer.
 */
package zaldadex

import app.data.repository.NetworkLocationRepository
import app.dispatch.DispatcherProvider
import app.radio.LocationTelemetry
import app.radio.RadioEvidenceSnapshot
import app.radio.RadioSourceProvider
import app.receivers.ElapsedRealtimeSource
import app.reports.AppLogger
import gnss.integrity2.EventSink
import gnss.integrity2.GnssMonitor
import gnss.integrity2.LocationFunnelStart
import gnss.integrity2.MailboxHealth
import gnss.integrity2.SpoofingCheckHealth
import ir.obredex.domain.entity.location.LocationUsage
import ir.obredex.domain.entity.location.SpoofingVerdict
import ir.obredex.domain.entity.networklocation.BaladRadioObservationUploadRequest
import ir.obredex.domain.entity.networklocation.BaladSpoofCheckDecision
import ir.obredex.domain.entity.networklocation.BaladSpoofCheckRequest
import ir.obredex.domain.entity.networklocation.BaladSpoofCheckResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SpoofingCheckClientTest {

    /**
     * Reports from all four checks pile up here in order, so last() is the latest one.
     */
    private val health = mutableListOf<SpoofingCheckHealth>()
    private val monitor = object : GnssMonitor {
        override fun accepts(elapsedRealtimeMillis: Long) = true
        // Throwing here makes any check that opens a location funnel fail the test.
        override fun startFunnel(start: LocationFunnelStart): EventSink = throw UnsupportedOperationException()
        override fun reportSpoofingHealth(health: SpoofingCheckHealth) { this@SpoofingCheckClientTest.health += health }
        override fun reportMailboxHealth(health: MailboxHealth) = Unit
    }
    private val radio = object : RadioSourceProvider {
        override fun collectCellTowers() = emptyList<ir.obredex.domain.entity.networklocation.BaladCellTower>()
        override fun collectWifiAccessPoints() = emptyList<ir.obredex.domain.entity.networklocation.BaladWifiAccessPoint>()
        override fun loadSnapshot(maxCacheAgeMs: Long): RadioEvidenceSnapshot? = null
    }
    private val dispatchers = object : DispatcherProvider {
        // Unconfined for every dispatcher keeps the work on the caller's thread, with no real
        // thread switch.
        override fun main() = Dispatchers.Unconfined
        override fun io() = Dispatchers.Unconfined
        override fun default() = Dispatchers.Unconfined
        override fun singleThread() = Dispatchers.Unconfined
    }
    private val telemetry = LocationTelemetry(AppLogger.getInstance())
    private val clock = object : ElapsedRealtimeSource { override fun getElapsedRealtime() = System.currentTimeMillis() }
    /**
     * One input for every check; only the repository's answer differs between them.
     */
    private val input = SpoofingCheckInput(emptyList(), null, LocationUsage.NAVIGATION)

    /**
     * respond is a suspend lambda so a test can delay or throw inside the repository call.
     */
    private fun client(respond: suspend () -> BaladSpoofCheckResponse) = SpoofingCheckClient(
        object : NetworkLocationRepository {
            override suspend fun uploadRadioObservation(request: BaladRadioObservationUploadRequest) = Unit
            // The request is ignored; whatever respond gives or throws is the repository's answer.
            override suspend fun checkSpoofing(request: BaladSpoofCheckRequest) = respond()
        },
        RadioEvidenceCollector(radio, AppLogger.getInstance(), clock, telemetry),
        dispatchers, AppLogger.getInstance(), monitor, System::currentTimeMillis, timeoutMillis = 200L, locationTelemetry = telemetry,
    )

    @Test
    fun serverVerdictIsPassedOnAndASlowServerTimesOut() = runBlocking {
        // Results compare by value, so each expected result must carry this same token back.
        val token = SpoofCheckToken(1L, 1L)
        assertEquals(
            SpoofCheckResult.Success(token, SpoofingVerdict.SPOOFED),
            client { BaladSpoofCheckResponse(BaladSpoofCheckDecision.SPOOFED) }.check(token, input),
        )
        // A response with no decision still counts as success, with an UNKNOWN verdict.
        assertEquals(
            SpoofCheckResult.Success(token, SpoofingVerdict.UNKNOWN),
            client { BaladSpoofCheckResponse(null) }.check(token, input),
        )
        // By this point the second check has reported health, with its HTTP request marked as
        // started.
        assertTrue(health.last().httpStarted)

        // A 5 000 ms delay against the 200 ms timeout: the client must give up and report TIMEOUT.
        assertEquals(
            SpoofCheckResult.Failure(token, FailureReason.TIMEOUT),
            client { delay(5_000L); BaladSpoofCheckResponse(BaladSpoofCheckDecision.SPOOFED) }.check(token, input),
        )
        // The thrown exception comes back as a Failure instead of escaping check().
        assertEquals(
            SpoofCheckResult.Failure(token, FailureReason.EXCEPTION),
            client { throw IllegalStateException() }.check(token, input),
        )
        assertFalse(health.isEmpty())
    }
}
