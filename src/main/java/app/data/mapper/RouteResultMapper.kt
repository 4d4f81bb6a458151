/*
 * Builds a route result from a directions response, labelling the origin and destination with a
 * saved place's name where one applies. A null taxi flag becomes false.
 */
package app.data.mapper

import com.mapbox.api.directions.v5.models.DirectionsResponse
import ir.obredex.domain.entity.RouteResultEntity
import ir.obredex.domain.entity.RoutingDataEntity
import ir.obredex.domain.entity.RoutingPointEntity
import savedplaces.SavedPlaceModel

class RouteResultMapper {

    fun toRouteResult(
        directionsResponse: DirectionsResponse,
        routingDataEntity: RoutingDataEntity,
        originSavedPlace: SavedPlaceModel?,
        destinationSavedPlace: SavedPlaceModel?,
    ): RouteResultEntity {
        // When the routing point is itself a saved place, the passed place is ignored, so the
        // title comes from the response and the home flag is false. originPoint and
        // destinationPoint must be non-null, or this throws.
        val originSavedPlaceToUse = when (routingDataEntity.originPoint!!) {
            is RoutingPointEntity.SavedPlace -> null
            else -> originSavedPlace
        }
        val originTitle = originSavedPlaceToUse?.locationName ?: directionsResponse.sourceTitle()
        // The flag is true whenever a saved place is used, even if its name was null and the
        // response title was taken.
        val originIsHome = originSavedPlaceToUse != null

        val destinationSavedPlaceToUse = when (routingDataEntity.destinationPoint!!) {
            is RoutingPointEntity.SavedPlace -> null
            else -> destinationSavedPlace
        }
        val destinationTitle = destinationSavedPlaceToUse?.locationName ?: directionsResponse.destinationTitle()
        val destinationIsHome = destinationSavedPlaceToUse != null

        return RouteResultEntity(
            directionsResponse.message(),
            directionsResponse.routes(),
            originTitle,
            originIsHome,
            destinationTitle,
            destinationIsHome,
            directionsResponse.restrictionOptions(),
            directionsResponse.isTaxiAvailable() ?: false
        )
    }
}
