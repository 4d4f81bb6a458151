/*
 * Polls a CellWifiScanner every two seconds on a caller-supplied Handler and sends each snapshot
 * to the sink as a "radio" event. start posts the first poll at once, and each run reposts itself
 * until stop removes it and clears the handler.
 */
package app.capture

import android.os.Handler
import android.os.SystemClock
import logging.Logger2
import app.storage2.CellWifiScanner

/**
 * Periodically snapshots visible cell towers and Wi-Fi access points.
 */
class RadioCapture(
    private val radioSignalCollector: CellWifiScanner,
    private val sink: (eventType: String, payloadJson: String) -> Unit
) {
    private val pollRunnable = object : Runnable {
        override fun run() {
            collectSnapshot()
            // Reposting through the handler field lets stop end the loop: once the field is null,
            // no further run is scheduled.
            handler?.postDelayed(this, POLL_INTERVAL_MS)
        }
    }

    private var handler: Handler? = null

    fun start(handler: Handler) {
        this.handler = handler
        handler.post(pollRunnable)
    }

    fun stop() {
        handler?.removeCallbacks(pollRunnable)
        handler = null
    }

    private fun collectSnapshot() {
        // Any exception from scanning or encoding is logged and that tick is skipped. run still
        // reposts afterwards, so polling continues.
        try {
            val request = radioSignalCollector.scanRequest()
            sink(
                "radio",
                LocationJsonEncoder.encodeCellsAndWifi(
                    tElapsedNanos = SystemClock.elapsedRealtimeNanos(),
                    tEpochMs = System.currentTimeMillis(),
                    cells = request.cellTowers,
                    wifis = request.wifiAccessPoints
                )
            )
        } catch (ex: Exception) {
            Logger2.Instance.error(ex, "Nav sensor capture could not collect radio snapshot")
        }
    }

    companion object {
        private const val POLL_INTERVAL_MS = 2_000L
    }
}
