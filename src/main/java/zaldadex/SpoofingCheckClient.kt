/*
 * Runs one spoofing check by collecting radio evidence on the IO dispatcher, building a request
 * from the caller's candidate locations plus selected cell towers and Wi-Fi access points, and
 * sending it through the repository under a timeout. The response decision becomes a verdict
 * inside a Success, while a timeout or any non-cancellation error becomes a Failure carrying the
 * same token. Stage tags and durations go to the location telemetry along the way, and once
 * evidence exists reportTelemetry also sends a combined health record to the monitor.
 */
package zaldadex

import app.dispatch.DispatcherProvider
import gnss.integrity2.GnssMonitor
import gnss.integrity2.SpoofingCheckHealth
import gnss.integrity2.radioTag
import ir.obredex.domain.entity.location.SpoofingVerdict
import ir.obredex.domain.entity.networklocation.BaladNetworkLocationContext
import ir.obredex.domain.entity.networklocation.BaladRadioObservationSelector
import ir.obredex.domain.entity.networklocation.BaladSpoofCheckDecision
import ir.obredex.domain.entity.networklocation.BaladSpoofCheckRequest
import java.util.concurrent.CancellationException
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import app.radio.LocationTelemetry
import app.reports.AppLogger
import app.data.repository.NetworkLocationRepository

class SpoofingCheckClient(
    private val networkRepository: NetworkLocationRepository,
    private val radioEvidenceCollector: RadioEvidenceCollector,
    private val dispatcherProvider: DispatcherProvider,
    private val baladLogger: AppLogger,
    private val telemetryReporter: GnssMonitor,
    private val nowMillis: () -> Long,
    private val timeoutMillis: Long = 2_000L,
    private val locationTelemetry: LocationTelemetry = LocationTelemetry.DEFAULT,
) {
    /**
     * Only the network step runs under withTimeoutOrNull; radio collection is not bounded by
     * timeoutMillis, so a slow collector delays the result without producing TIMEOUT.
     */
    suspend fun check(
        token: SpoofCheckToken,
        input: SpoofingCheckInput,
    ): SpoofCheckResult {
        // These vars sit outside the try so both catch blocks can see how far the check got:
        // collected evidence, whether the request was reached, and the last stage tag.
        var requestSentAtMillis: Long? = null
        var collectedRadioEvidence: RadioCollectionResult? = null
        var lastTraceStage = "t223"
        return try {
            locationTelemetry.report("t047", "t277")
            val collectionResult = collectRadioEvidence()
            collectedRadioEvidence = collectionResult
            locationTelemetry.report(
                "t047",
                radioTag(collectionResult.outcome.code),
                collectionResult.durationMillis,
            )
            lastTraceStage = "t204"
            val requestBuildStartedAtMillis = nowMillis()
            val request =
                BaladSpoofCheckRequest(
                    input.candidateLocations,
                    input.networkLocation,
                    BaladRadioObservationSelector.selectCellTowers(collectionResult.evidence.cellTowers),
                    BaladRadioObservationSelector.selectWifiAccessPoints(
                        collectionResult.evidence.wifiAccessPoints,
                    ),
                    BaladNetworkLocationContext(input.locationUsage.apiValue),
                )
            locationTelemetry.report(
                "t045",
                "t057",
                (nowMillis() - requestBuildStartedAtMillis).coerceAtLeast(0L),
                mapOf(
                    "t035" to request.cellTowers.size.toLong(),
                    "t307" to request.wifiAccessPoints.size.toLong(),
                ),
            )
            lastTraceStage = "t139"
            val requestStartedAtMillis = nowMillis()
            val verdict =
                withContext(dispatcherProvider.io()) {
                    // Yields null once timeoutMillis (2000 ms by default) elapses; since toVerdict
                    // never returns null, a null verdict below can only mean a timeout.
                    withTimeoutOrNull(timeoutMillis) {
                        // Set inside the timed block so the later reports can tell whether the
                        // request was reached before a timeout or error.
                        requestSentAtMillis = nowMillis()
                        lastTraceStage = "t136"
                        locationTelemetry.report(
                            "t044",
                            "t153",
                            (nowMillis() - requestStartedAtMillis).coerceAtLeast(0L),
                        )
                        val response = networkRepository.checkSpoofing(request)
                        response.decision.toVerdict()
                    }
                }
            if (verdict == null) {
                reportTelemetry(collectedRadioEvidence, requestSentAtMillis, "t289")
                return SpoofCheckResult.Failure(token, FailureReason.TIMEOUT)
            }
            reportTelemetry(collectedRadioEvidence, requestSentAtMillis, "t285")
            SpoofCheckResult.Success(token, verdict)
        } catch (exception: CancellationException) {
            locationTelemetry.report("t042", "t026", attributes = mapOf("t271" to lastTraceStage))
            throw exception
        } catch (throwable: Throwable) {
            locationTelemetry.report("t042", "t096", attributes = mapOf("t271" to lastTraceStage))
            baladLogger.logError(throwable)
            // Skipped when collection itself threw, because there is then no result to describe.
            collectedRadioEvidence?.let { reportTelemetry(it, requestSentAtMillis, "t096") }
            SpoofCheckResult.Failure(token, FailureReason.EXCEPTION)
        }
    }

    private suspend fun collectRadioEvidence(): RadioCollectionResult {
        return withContext(dispatcherProvider.io()) {
            // Lets cancellation interrupt the blocking collect call on the IO thread.
            runInterruptible {
                radioEvidenceCollector.collect()
            }
        }
    }

    private fun BaladSpoofCheckDecision?.toVerdict(): SpoofingVerdict {
        return when (this) {
            BaladSpoofCheckDecision.NON_SPOOFED -> SpoofingVerdict.NON_SPOOFED
            BaladSpoofCheckDecision.SPOOFED -> SpoofingVerdict.SPOOFED
            // A missing decision is treated the same as UNKNOWN.
            BaladSpoofCheckDecision.UNKNOWN, null -> SpoofingVerdict.UNKNOWN
        }
    }

    /**
     * Both reports take the HTTP duration from one completedAtMillis read: sent at 5000 and
     * completed at 5350 gives 350, while an unsent request gives null to the telemetry and 0 to
     * the health record, with the started flag telling the two apart.
     */
    private fun reportTelemetry(
        collectionResult: RadioCollectionResult,
        requestSentAtMillis: Long?,
        outcome: String,
    ) {
        val completedAtMillis = nowMillis()
        locationTelemetry.report(
            "t044",
            outcome,
            requestSentAtMillis?.let { (completedAtMillis - it).coerceAtLeast(0L) },
            attributes = mapOf("t153" to (requestSentAtMillis != null).toString()),
        )
        telemetryReporter.reportSpoofingHealth(
            SpoofingCheckHealth(
                radioCollectionDurationMillis = collectionResult.durationMillis,
                radioResult = radioTag(collectionResult.outcome.code),
                cellCount = collectionResult.evidence.cellTowers.size,
                wifiCount = collectionResult.evidence.wifiAccessPoints.size,
                snapshotAgeMillis = collectionResult.snapshotAgeMillis,
                hadRadioCollectionFailure = collectionResult.hadCollectionFailure,
                httpStarted = requestSentAtMillis != null,
                httpDurationMillis =
                    requestSentAtMillis
                        ?.let { (completedAtMillis - it).coerceAtLeast(0L) } ?: 0L,
                httpOutcome = outcome,
            ),
        )
    }
}
