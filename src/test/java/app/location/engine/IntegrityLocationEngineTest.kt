/*
 * Checks that an IntegrityLocationEngine built for the gms source answers getLastLocation with the
 * network last-known fix only after that fix has gone through the observation source and come back
 * as a Success. Robolectric's LocationManager shadow supplies the fix, and ApprovingFilter stands
 * in for the integrity filter. ApprovingFilter returns each server-reference observation as a
 * Success to the callback registered under the same source id. The assertions run only after the
 * main looper is idled, so any work the engine posted there has already run.
 */
package app.location.engine

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import app.location.LocationEngineProvider
import app.location.LocationSource
import app.radio.LocationTelemetry
import app.receivers.ElapsedRealtimeSource
import app.state2.GnssIntegrityStoreState
import app.store.GnssIntegrityStateHolder
import com.mapbox.mapboxsdk.location.engine.LocationEngineCallback
import com.mapbox.mapboxsdk.location.engine.LocationEngineResult
import gnss.integrity.GnssIntegrityLocationContext
import gnss.integrity.GnssIntegritySourceId
import gnss.integrity.FilteredLocationResult
import gnss.integrity.GnssLocationObservationSource
import ir.obredex.domain.entity.location.LocationUsage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IntegrityLocationEngineTest {

    /** Approves every fix offered as a server reference; records the contexts it was given. */
    private class ApprovingFilter : GnssLocationObservationSource {
        /**
         * Holds every context passed to addObservation in call order; the test reads the first one
         * to see how the engine labelled the network fix.
         */
        val contexts = mutableListOf<GnssIntegrityLocationContext>()
        /**
         * Result callbacks keyed by the id that requestObservation handed out; addObservation
         * looks up the callback here, so an observation for an unknown id is recorded but never
         * answered.
         */
        private val sources = mutableMapOf<GnssIntegritySourceId, (FilteredLocationResult) -> Unit>()
        /**
         * Always null, so the filter itself never offers a cached location to the engine.
         */
        override val lastLocation: Location? = null
        /**
         * Ids count up from 1 as sources are added: the first request gets 1, the second 2.
         */
        override fun requestObservation(locationUsage: LocationUsage, onResult: (FilteredLocationResult) -> Unit) =
            GnssIntegritySourceId(sources.size + 1L).also { sources[it] = onResult }
        override fun addObservation(sourceId: GnssIntegritySourceId, location: Location, receivedElapsedRealtimeMillis: Long, context: GnssIntegrityLocationContext) {
            contexts += context
            // Only server-reference contexts are echoed back as Success; any other context is
            // recorded and produces no result.
            if (context.isServerReference) sources[sourceId]?.invoke(FilteredLocationResult.Success(location))
        }
        /**
         * After removal, later observations for this id are still recorded in contexts but no
         * longer reach a callback.
         */
        override fun removeObservation(sourceId: GnssIntegritySourceId) { sources.remove(sourceId) }
    }

    @Test
    fun gmsLastLocationFallsBackToTheNetworkFixOnceTheFilterApprovesIt() {
        val context: Context = RuntimeEnvironment.getApplication()
        // Stamped with the current wall and elapsed time so the fix's age is near zero on both
        // clocks; latitude 35.7 is what the final assertion looks for.
        val network = Location(LocationManager.NETWORK_PROVIDER).apply {
            latitude = 35.7; longitude = 51.4; accuracy = 30f
            time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        }
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The shadow returns this fix as the last known location of the network provider.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, network)
        val filter = ApprovingFilter()
        val engine = IntegrityLocationEngine(
            context, filter,
            object : GnssIntegrityStateHolder { override val state = GnssIntegrityStoreState() },
            null, LocationUsage.MAP,
            object : ElapsedRealtimeSource { override fun getElapsedRealtime() = SystemClock.elapsedRealtime() },
            LocationSource.COMPANION.gmsSource,
            object : app.storage2.LocationEngineProvider {
                // error throws IllegalStateException, so the test fails if the gms path ever asks
                // this provider for an engine.
                override fun createEngine(context: Context) = error("not for gms")
                override fun createEngineCompat(context: Context) = error("not for gms")
            },
            LocationEngineProvider(context) { true },
            LocationTelemetry.DEFAULT,
        )
        // Holds each lastLocation handed to onSuccess, so the count shows how many times the
        // engine answered.
        val delivered = mutableListOf<Location?>()
        engine.getLastLocation(object : LocationEngineCallback<LocationEngineResult> {
            override fun onSuccess(result: LocationEngineResult) { delivered += result.lastLocation }
            // Turning a failure into an AssertionError makes any failure report fail the test
            // instead of passing silently.
            override fun onFailure(exception: Exception) { throw AssertionError(exception) }
        })
        // Runs every task queued on the main looper, including any delivery the engine posted
        // there.
        shadowOf(Looper.getMainLooper()).idle()

        // The engine offered the network fix with the server-and-fallback context, which
        // ApprovingFilter treats as a server reference and approves.
        assertEquals(GnssIntegrityLocationContext.serverAndFallbackContext(), filter.contexts.first())
        // Exactly one answer is expected, and it carries the network fix's latitude.
        assertEquals(1, delivered.size)
        assertEquals(35.7, delivered.single()!!.latitude, 1e-9)
    }
}
