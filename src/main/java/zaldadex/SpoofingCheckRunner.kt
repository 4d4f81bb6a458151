/*
 * Runs each spoofing check as a coroutine in the given scope, keyed by token in a concurrent map
 * so that cancel can stop it. Results go to resultSink, and telemetry marks each stage. Failures
 * other than cancellation are logged instead of being rethrown.
 */
package zaldadex

import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.reports.AppLogger
import app.radio.LocationTelemetry

class SpoofingCheckRunner(
    private val scope: CoroutineScope,
    private val client: SpoofingCheckClient,
    private val resultSink: suspend (SpoofCheckResult) -> Unit,
    private val baladLogger: AppLogger,
    private val locationTelemetry: LocationTelemetry,
) {

    private val jobs = ConcurrentHashMap<SpoofCheckToken, Job>()

    /**
     * Does nothing when the token has no job left, for example because the job already finished.
     */
    fun cancel(token: SpoofCheckToken) {
        jobs.remove(token)?.let {
            locationTelemetry.record("t049", "t025")
            it.cancel()
        }
    }

    fun start(token: SpoofCheckToken, input: SpoofingCheckInput) {
        // The job starts lazily and is stored before start, so its finally block cannot remove the
        // token before the token is in the map.
        val job = scope.launch(start = CoroutineStart.LAZY) {
            var stage = "t053"
            locationTelemetry.record("t049", "t277")
            try {
                val result = client.check(token, input)
                locationTelemetry.record("t049", "t054")
                // The stage tells telemetry whether a failure came from the client call or from
                // delivering the result.
                stage = "t248"
                locationTelemetry.record("t049", "t090")
                resultSink(result)
                locationTelemetry.record("t049", "t091")
            } catch (throwable: CancellationException) {
                locationTelemetry.record(
                    "t049",
                    "t026",
                    attributes = mapOf("t271" to stage),
                )
                // Rethrown so the coroutine still ends as cancelled.
                throw throwable
            } catch (throwable: Throwable) {
                locationTelemetry.record(
                    "t049",
                    "t096",
                    attributes = mapOf("t271" to stage),
                )
                baladLogger.logError(throwable)
            } finally {
                jobs.remove(token)
            }
        }
        jobs[token] = job
        job.start()
    }
}
