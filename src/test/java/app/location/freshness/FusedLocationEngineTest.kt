/*
 * Checks how FusedLocationEngine picks between a dense engine and a network engine that feed one
 * callback. Fresh GNSS fixes from the dense engine are delivered. Once the main looper's clock has
 * moved 91 s, a network fix is delivered. While the trust lambda returns false, dense fixes are
 * ignored and network fixes go through. FakeEngine keeps the callback the fused engine registers,
 * and the test calls it directly to simulate each source. dispatchToMain runs its runnable inline,
 * so each delivery is in the received list when the next line asserts on it.
 */
package app.location.freshness

import android.app.PendingIntent
import android.location.Location
import android.os.Looper
import android.os.SystemClock
import com.mapbox.mapboxsdk.location.engine.LocationEngine
import com.mapbox.mapboxsdk.location.engine.LocationEngineCallback
import com.mapbox.mapboxsdk.location.engine.LocationEngineRequest
import com.mapbox.mapboxsdk.location.engine.LocationEngineResult
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FusedLocationEngineTest {

    /**
     * Stores only the callback passed to the looper variant of requestLocationUpdates; every other
     * call does nothing.
     */
    private class FakeEngine : LocationEngine {
        var updates: LocationEngineCallback<LocationEngineResult>? = null
        override fun getLastLocation(callback: LocationEngineCallback<LocationEngineResult>) = Unit
        override fun requestLocationUpdates(request: LocationEngineRequest, callback: LocationEngineCallback<LocationEngineResult>, looper: Looper?) { updates = callback }
        override fun requestLocationUpdates(request: LocationEngineRequest, pendingIntent: PendingIntent?) = Unit
        override fun removeLocationUpdates(callback: LocationEngineCallback<LocationEngineResult>) = Unit
        override fun removeLocationUpdates(pendingIntent: PendingIntent?) = Unit
    }

    /**
     * Stamped with the current wall and elapsed time, so a fix's age depends only on how far the
     * test later moves the clock.
     */
    private fun fix(provider: String, lat: Double) = Location(provider).apply {
        latitude = lat; longitude = 51.4; accuracy = 10f
        time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
    }

    @Test
    fun freshGnssIsUsedAndAfterTheWindowOrWhenUntrustedTheNetworkFixTakesOver() {
        val dense = FakeEngine()
        val network = FakeEngine()
        // Captured as a var, so the lambda returns the current value each time the engine calls
        // it.
        var trusted = true
        val received = mutableListOf<Double>()
        val engine = FusedLocationEngine(
            RuntimeEnvironment.getApplication(), dense, network, { trusted },
            useAndroidNetwork = false, dispatchToMain = { it.run() },
        )
        engine.requestLocationUpdates(LocationEngineRequest.Builder(1_000).build(), object : LocationEngineCallback<LocationEngineResult> {
            override fun onSuccess(result: LocationEngineResult) { received += result.lastLocation!!.latitude }
            override fun onFailure(exception: Exception) = Unit
        }, null)

        // The fused engine registered a callback with both fakes when updates were requested,
        // which is why updates is non-null here.
        dense.updates!!.onSuccess(LocationEngineResult.create(fix("gps", 35.0)))
        assertEquals(listOf(35.0), received)

        // Advances the main looper and SystemClock by 91 s, so the 35.0 GNSS fix is now 91 s old.
        shadowOf(Looper.getMainLooper()).idleFor(91, TimeUnit.SECONDS)
        network.updates!!.onSuccess(LocationEngineResult.create(fix("balad_network", 35.5)))
        assertEquals(listOf(35.0, 35.5), received)

        trusted = false
        // With trust withdrawn, the dense fix at 36.0 is not delivered, while the network fix at
        // 35.6 that follows it is.
        dense.updates!!.onSuccess(LocationEngineResult.create(fix("gps", 36.0)))
        network.updates!!.onSuccess(LocationEngineResult.create(fix("balad_network", 35.6)))
        assertEquals(listOf(35.0, 35.5, 35.6), received)
    }
}
