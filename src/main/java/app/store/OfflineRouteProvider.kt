/*
 * Chooses where a route is computed for given routing data, and may throw OfflineRoutingImpossible
 * when no source fits.
 */
package app.store

import com.mapbox.api.directions.v5.models.RouteSource
import ir.obredex.domain.entity.RoutingDataEntity
import ir.obredex.domain.entity.exception.OfflineRoutingImpossible

interface OfflineRouteProvider {

    @Throws(OfflineRoutingImpossible::class)
    fun getRouteSource(routingDataWithMyLocation: RoutingDataEntity): RouteSource
}
