/*
 * Checks OffRouteDetector timing. Repeated process calls with 10 set the reroute flag once the
 * clock reaches 5000 ms, the configured duration. FAILED and TIMEOUT snap results then switch it
 * to the off-route flag, and a SNAP result clears both. Collaborators are dynamic proxies that
 * answer by method name, and the clock is a var the test moves by hand.
 */
package app.navigation6

import android.location.Location
import app.data.repository.NavigationConfigSource
import app.data.repository.NavigationRepositories
import app.navigation.config.NavigationTextConfig
import app.receivers.ElapsedRealtimeSource
import app.state2.GnssIntegrityStoreState
import app.store.GnssIntegrityStateHolder
import offroute.OffRouteState
import offroute.RerouteOutcome
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class OffRouteDetectorTest {

    /**
     * Every call on the proxy returns answer(method name); methods the lambda does not match get
     * null.
     */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    @Test
    fun requestsRerouteAfterTimeAwayAndReportsOffRouteAfterFailedRequests() {
        var now = 0L
        // Config values by getter name: speed 30, duration 5000 ms, heading tolerance 20, minimum
        // step count 2.
        val config = fake<NavigationConfigSource> {
            when (it) {
                "getSpeed" -> 30.0
                "getDurationMillis" -> 5_000L
                "getHeadingTolerance" -> 20.0
                "getMinStepCount" -> 2
                else -> null
            }
        }
        // getViewType answers false and every other method 0.
        val rerouteOnDemand = fake<NavigationTextConfig> { if (it == "getViewType") false else 0 }
        val clock = object : ElapsedRealtimeSource { override fun getElapsedRealtime() = now }
        val gnssIntegrity = object : GnssIntegrityStateHolder { override val state = GnssIntegrityStoreState() }
        // Every NavigationRepositories method answers null.
        val detector = OffRouteDetector(config, rerouteOnDemand, clock, fake<NavigationRepositories> { null }, gnssIntegrity)
        val payload = OffRouteDecisionPayload(
            currentLocation = Location("gps").apply { latitude = 35.7; longitude = 51.4 },
            destination = null,
            rerouteOnDemandConfig = rerouteOnDemand
        )
        // All four OffRouteState flags false, the result expected whenever the detector has
        // nothing to report.
        val none = OffRouteState(false, false, false, false)

        assertEquals(none, detector.process(40.0, payload))
        assertEquals(none, detector.process(10.0, payload))
        now = 4_000L
        // At 4000 ms the duration of 5000 ms has not passed, so nothing is reported yet.
        assertEquals(none, detector.process(10.0, payload))
        now = 5_000L
        // At 5000 ms only the second flag is set.
        assertEquals(OffRouteState(false, true, false, false), detector.process(10.0, payload))
        detector.onSnapResult(RerouteOutcome.FAILED, payload)
        detector.onSnapResult(RerouteOutcome.TIMEOUT, payload)
        // After a FAILED and a TIMEOUT result the first flag is set and the second cleared.
        assertEquals(OffRouteState(true, false, false, false), detector.process(10.0, payload))
        detector.onSnapResult(RerouteOutcome.SNAP, payload)
        // A SNAP result brings the detector back to reporting nothing.
        assertEquals(none, detector.process(10.0, payload))
    }
}
