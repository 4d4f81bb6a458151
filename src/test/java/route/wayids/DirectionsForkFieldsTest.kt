/*
 * Builds a directions response from JSON strings and checks two reads from it: the way-id suffix
 * test between routes and when a step's alert is handed out.
 */
package route.wayids

import com.mapbox.api.directions.v5.models.DirectionsResponse
import com.mapbox.services.android.navigation.v5.navigation.StepAlertsManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class DirectionsForkFieldsTest {

    /**
     * Each id becomes an entry at distance 0 in direction 1; alerts is spliced in raw after
     * way_ids, so it must begin with a comma.
     */
    private fun step(wayIds: List<Long>, alerts: String = "") =
        """{"distance":100,"duration":10,"weight":10,"maneuver":{"location":[51.4,35.7],"type":"turn"},
           "way_ids":[${wayIds.joinToString { """{"distanceAlongGeometry":0,"wayId":$it,"direction":1}""" }}]$alerts}"""

    private fun route(vararg steps: String) = """{"distance":200,"uuid":"r","legs":[{"steps":[${steps.joinToString()}]}]}"""

    @Test
    fun wayIdsAndStepAlertsAreReadFromTheResponse() {
        val alert = ""","alerts":[{"id":7,"distanceAlongGeometry":100,"bannerAlert":{"text":"Camera","distance":200}}]"""
        // The first route's way ids run 5, 7, 8, 9; the second route's 8, 9 is its tail, and the
        // third route's 7, 9 is not.
        val response = DirectionsResponse.fromJson(
            """{"code":"Ok","routes":[${route(step(listOf(5, 7)), step(listOf(8, 9), alert))},${route(step(listOf(8, 9)))},${route(step(listOf(7, 9)))}]}"""
        )
        val (current, suffix, other) = response.routes()
        assertTrue(current.isWayIdSuffix(suffix))
        assertFalse(current.isWayIdSuffix(other))

        val upcoming = current.legs()!![0].steps()[1]
        val alerts = StepAlertsManager.getInstance()
        alerts.reset()
        // Not yet given at 200, given at 120, then null at 120 again: after reset, the alert comes
        // once.
        assertNull(alerts.getStepAlert(upcoming, 200f))
        assertEquals("Camera", alerts.getStepAlert(upcoming, 120f).bannerAlert.text)
        assertNull(alerts.getStepAlert(upcoming, 120f))
    }
}
