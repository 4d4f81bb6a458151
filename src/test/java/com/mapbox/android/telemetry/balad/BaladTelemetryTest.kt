/*
 * Initializes the BaladTelemetry instance with a loopback URL, a 15-minute pair, an empty map and
 * a logger that ignores every work state. It then hands onFullQueue a one-event list and expects
 * that event in queueToSend.
 */
package com.mapbox.android.telemetry.balad

import android.os.Parcel
import android.util.Pair
import com.mapbox.android.telemetry.Event
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaladTelemetryTest {

    @Test
    fun eventsFlushedFromAFullQueueWaitInTheQueueToSend() {
        val telemetry = BaladTelemetry.instance
        telemetry.initialize(
            BaladTelemetryConfigs("http://127.0.0.1:1/", Pair(15L, TimeUnit.MINUTES), emptyMap()),
            BaladEventWrapper("device", "session", "operator"),
            object : WorkerLogger {
                override fun logWorkState(workState: WorkerLogger.WorkState) {}
            },
        )
        // An Event subclass with empty Parcelable methods, enough to be queued and compared by
        // identity.
        val event = object : Event() {
            override fun describeContents() = 0
            override fun writeToParcel(dest: Parcel, flags: Int) {}
        }

        telemetry.onFullQueue(mutableListOf(event))

        // queueToSend is copied with toList before the contains check.
        assertTrue(telemetry.queueToSend.toList().contains(event))
    }
}
