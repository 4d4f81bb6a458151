/*
 * Both items share one route uuid, distance and duration, so the callback must still see different
 * contents when only the route's message or the current-route flag differs, which makes the card
 * rebind.
 */
package route.details

import com.mapbox.api.directions.v5.models.DirectionsRoute
import ir.obredex.domain.entity.alternativeroute.RouteDetailsItem
import org.junit.Assert.assertFalse
import org.junit.Test

class RouteSelectionDiffCallbackTest {

    private fun item(message: String, current: Boolean = false) = RouteDetailsItem(
        DirectionsRoute.fromJson("""{"uuid":"r1","distance":1000.0,"duration":60.0,"message":"$message"}"""),
        isSameAsCurrentRoute = current
    )

    @Test
    fun aChangedCardOfTheSameRouteIsRebound() {
        assertFalse(RouteSelectionDiffCallback.areContentsTheSame(item("Fastest"), item("Shortest")))
        assertFalse(RouteSelectionDiffCallback.areContentsTheSame(item("Fastest"), item("Fastest", current = true)))
    }
}
