/*
 * Checks that RouteProgressTracker2 follows a walk leg and then a bus leg whose two steps run from
 * station to station. It reports which leg and step the user is on, the distance left in each, and
 * the distance traveled. All geometry lies on longitude 51.4, so distances come from latitude
 * alone: 0.001° of latitude is about 111.2 m.
 */
package app.obrinix

import android.location.Location
import com.mapbox.geojson.Point
import com.mapbox.geojson.utils.PolylineUtils
import ir.obredex.domain.entity.pt.PtStepType
import ir.obredex.domain.entity.pt.obrinix.PtDirectionsRoute
import ir.obredex.domain.entity.pt.obrinix.PtLegStep
import ir.obredex.domain.entity.pt.obrinix.PtRouteLeg
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RouteProgressTracker2Test {

    /**
     * Encodes points along longitude 51.4 at precision 6.
     */
    private fun line(vararg lats: Double) =
        PolylineUtils.encode(lats.map { Point.fromLngLat(51.4, it) }, 6)

    private fun at(lat: Double) = Location("test").apply { latitude = lat; longitude = 51.4 }

    @Test
    fun walksToTheStopThenCountsStationsAlongTheBusLeg() {
        // The 111.2 distance matches the walk's single 0.001° segment.
        val walk = PtRouteLeg(PtStepType.WALK, 111.2, 90.0, line(35.700, 35.701), null)
        val bus = PtRouteLeg(
            PtStepType.BUS, 222.4, 60.0, line(35.701, 35.702, 35.703),
            listOf(PtLegStep(111.2, line(35.701, 35.702)), PtLegStep(111.2, line(35.702, 35.703)))
        )
        val tracker = RouteProgressTracker2()
        tracker.setRoute(PtDirectionsRoute(listOf(walk, bus), line(35.700, 35.703), 150.0))

        val start = tracker.computeProgress(at(35.700))
        assertEquals(0, start.legIndex)
        // Standing at the walk's start, the whole 111.2 m of the leg remains and nothing is
        // traveled.
        assertEquals(111.2, start.legDistanceRemaining, 1.0)
        assertEquals(0.0, start.distanceTraveled(), 1.0)

        // Within 7 m of the walk's end the tracker moves on to the bus leg's first station.
        val atStop = tracker.computeProgress(at(35.70098))
        assertEquals(1 to 0, atStop.legIndex to atStop.stepIndex)
        assertEquals(PtStepType.BUS, atStop.type)

        val onBus = tracker.computeProgress(at(35.7015))
        assertEquals(1 to 0, onBus.legIndex to onBus.stepIndex)
        // 35.7015 is halfway along the first step: 0.0005° is about 55.6 m left in it, plus the
        // next step's 111.2 gives 166.8 m left in the leg.
        assertEquals(55.6, onBus.stepDistanceRemaining, 1.0)
        assertEquals(166.8, onBus.legDistanceRemaining, 1.0)
        // Traveled is the 111.2 m walk plus the 55.6 m covered on the bus.
        assertEquals(166.8, onBus.distanceTraveled(), 1.0)
    }
}
