/*
 * Combines a POI id with navigation info into a point navigation detail, copying distance,
 * duration, destination title and max speed unchanged.
 */
package app.data.mapper

import ir.obredex.domain.entity.NavigationInfoEntity
import ir.obredex.domain.entity.poi.PointNavigationDetailEntity

class PointNavigationMapper {

    fun toNavigationDetail(poiId: String, directionsResponse: NavigationInfoEntity): PointNavigationDetailEntity {
        return PointNavigationDetailEntity(
            poiId = poiId,
            distance = directionsResponse.distance,
            duration = directionsResponse.duration,
            destinationTitle = directionsResponse.destinationTitle,
            destinationMaxSpeed = directionsResponse.destinationMaxSpeed
        )
    }
}
