/*
 * Samples nearby cell towers and Wi-Fi access points every two seconds on a caller-supplied
 * Handler. Each sample is written to the "radio" stream with its own timestamps. start posts the
 * first poll at once, and each poll schedules the next one. stop cancels the pending poll and
 * drops the handler, which ends the loop.
 */
package app.capture

import android.os.Handler
import android.os.SystemClock
import logging.Logger
import app.storage2.CellWifiScanner

internal class RadioSignalSampler(
    private val radioCollector: CellWifiScanner,
    private val appender: (stream: String, payload: String) -> Unit,
) {
    private var handler: Handler? = null

    private val pollRunnable = object : Runnable {
        override fun run() {
            collectRadioSnapshot()
            // The loop keeps running after a failed scan because collectRadioSnapshot catches its
            // own exceptions. Once stop has cleared the handler, this call does nothing and no new
            // poll is scheduled.
            handler?.postDelayed(this, RADIO_POLL_INTERVAL_MS)
        }
    }

    fun start(handler: Handler) {
        this.handler = handler
        handler.post(pollRunnable)
    }

    fun stop() {
        handler?.removeCallbacks(pollRunnable)
        handler = null
    }

    private fun collectRadioSnapshot() {
        try {
            // Both timestamps are read after the scan returns, so they mark when the result was
            // ready, not when the scan began.
            val radioRequest = radioCollector.scanRequest()
            appender(
                "radio",
                LocationPayloadEncoder.toRadioScanJson(
                    elapsedNanos = SystemClock.elapsedRealtimeNanos(),
                    epochMs = System.currentTimeMillis(),
                    cells = radioRequest.cellTowers,
                    wifi = radioRequest.wifiAccessPoints,
                ),
            )
        } catch (e: Exception) {
            // A failed sample is only logged and produces no line. Polling continues on the normal
            // interval.
            Logger.error(e, "Nav sensor capture could not collect radio snapshot")
        }
    }

    companion object {
        private const val RADIO_POLL_INTERVAL_MS = 2000L
    }
}
