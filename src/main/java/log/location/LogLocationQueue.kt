/*
 * Buffers location log entries, tags each with its place on a way, and writes them to the
 * repository in batches. addLog pairs each new entry with the buffer's top and fixes both way
 * tags. Once 60 entries pile up with no retry pending, or 5 minutes pass without a send, the
 * buffer is drained into pendingLogs, keeping its last entry behind. flushLogs then thins and
 * inserts the pending entries. A gRPC failure leaves them pending and schedules a retry.
 */
package log.location

import app.data.repository.LogLocationRepository
import app.reports.AppLogger
import io.grpc.StatusRuntimeException
import io.reactivex.Observable
import ir.obredex.domain.entity.loglocation.LogLocationEntity
import ir.obredex.domain.entity.loglocation.WayTag
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates

class LogLocationQueue(private val repository: LogLocationRepository) {

    // Configuration
    private val batchSize = 60
    private val staleMillis = 5 * 60 * 1000L // ~5 minute
    private val minTimeBetweenLogs = 2000L // ~2 seconds
    private val retryDelayMillis = 5000L // ~5 seconds

    // State
    private var lastSentTime = System.currentTimeMillis()

    // Each failed send schedules a retry, delayed longer for every further failure
    private var countOfTryToSend: Int by Delegates.observable(0) { _, _, newValue ->
        if (newValue != 0) {
            // Only non-zero counts schedule a retry, delayed by count times 5 s: the first failure
            // waits 5 s and the second 10 s. Resetting the count to 0 schedules nothing.
            Observable.timer(
                newValue * retryDelayMillis,
                TimeUnit.MILLISECONDS,
                Schedulers.io()
            ).subscribe { flushLogs() }
        }
    }

    // Storage
    private val buffer = LogLocationStack(::onFullQueue)
    private val pendingLogs = mutableListOf<LogLocationEntity>()

    init {
        // The initial delay converts 300000 ms to 300 and reads it as seconds, so checks start
        // after 5 minutes and then repeat every 30 s.
        Observable.interval(TimeUnit.MILLISECONDS.toSeconds(staleMillis), 30, TimeUnit.SECONDS, Schedulers.io())
            .filter { isFlushDue() }
            .filter { isBufferNotEmpty() }
            .subscribe { flushBuffer() }
    }

    private fun isFlushDue() =
        System.currentTimeMillis() - lastSentTime > staleMillis

    private fun isBufferNotEmpty() = !buffer.isEmpty

    private fun flushBuffer() {
        sendBatch(buffer.drainStack())
    }

    private fun filterLogs(logs: List<LogLocationEntity>): List<LogLocationEntity> {
        val filtered = mutableListOf<LogLocationEntity>()

        for (log in logs) {
            // Each entry is compared with the last kept entry, not the last input. For example,
            // MIDDLE entries at 0, 1500 and 2100 ms keep 0 and 2100.
            if (isSpacedEnough(log, filtered.lastOrNull())) {
                filtered += log
            }
        }

        return filtered
    }

    private fun isSpacedEnough(current: LogLocationEntity, last: LogLocationEntity?): Boolean {
        if (last == null) return true
        val bothMiddle = (current.wayTag == WayTag.MIDDLE && last.wayTag == WayTag.MIDDLE)

        return if (bothMiddle)
            current.processedTimestamp - last.processedTimestamp >= minTimeBetweenLogs
        else true
    }

    private fun shouldFlush(): Boolean {
        // While a retry is pending, size-based sends stop, and the stack grows until its own
        // capacity triggers onFullQueue.
        return buffer.size() >= batchSize && countOfTryToSend == 0
    }

    private fun onFullQueue(batch: List<LogLocationEntity>) {
        sendBatch(batch)
    }

    @Synchronized
    private fun sendBatch(batch: List<LogLocationEntity>) {
        lastSentTime = System.currentTimeMillis()

        // The batch must be non-empty. Its last entry is not sent now; it stays in the buffer so
        // the next addLog pairs with it.
        val keepForNextTime = batch.last()
        buffer.push(keepForNextTime)

        // Entries are appended, so a batch sent while an earlier one is still pending goes out
        // together with it.
        pendingLogs += batch.dropLast(1)

        flushLogs()
    }


    private fun adjustWayTags(
        pair: Pair<LogLocationEntity?, LogLocationEntity?>
    ): Pair<LogLocationEntity?, LogLocationEntity?> {

        if (pair.first?.routeId != pair.second?.routeId) return pair
        if (pair.first == null) return pair

        // A way change closes the old way and opens the new one. A previous START becomes
        // START_END, any other tag becomes END, and the new entry becomes START.
        if (pair.first!!.wayId != pair.second!!.wayId) {
            pair.first!!.also {
                it.wayTag = if (it.wayTag == WayTag.START) {
                    WayTag.START_END
                } else {
                    WayTag.END
                }
            }
            pair.second!!.also {
                it.wayTag = WayTag.START
            }

            return pair
        }

        return when (pair.first!!.wayTag) {
            WayTag.MIDDLE, WayTag.START -> pair.second!!.also { it.wayTag = WayTag.MIDDLE }
            WayTag.START_END, WayTag.END -> pair.second!!.also { it.wayTag = WayTag.START }
        }.let { pair }
    }

    @Synchronized
    private fun flushLogs() {
        try {
            val filteredLogs = filterLogs(pendingLogs)
            val sentRows = repository.insertLogLocations(filteredLogs)
            // A row count mismatch is only reported; the pending entries are still cleared and the
            // retry count reset.
            if (sentRows != filteredLogs.size) {
                AppLogger.getInstance().logError(IllegalStateException("There are ${filteredLogs.size} logs provided but $sentRows have been saved."))
            }
            countOfTryToSend = 0
            pendingLogs.clear()
        } catch (e: StatusRuntimeException) {
            countOfTryToSend++
            e.printStackTrace()
        }
    }

    @Synchronized
    fun addLog(log: LogLocationEntity) {

        // The new entry is pushed after the popped one, so the newest entry is on top for the next
        // call.
        val pair = buffer.pop() to log
        val adjustedPair = adjustWayTags(pair)

        adjustedPair.first?.let {
            buffer.push(it)
        }

        adjustedPair.second?.let {
            buffer.push(it)
        }

        if (shouldFlush()) {
            sendBatch(buffer.drainStack())
        }

    }
}
