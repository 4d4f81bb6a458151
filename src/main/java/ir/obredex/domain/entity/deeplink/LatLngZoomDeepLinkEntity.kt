/*
 * Holds a map position with zoom taken from a deep link, plus the action to perform, an
 * online-taxi flag and an optional referrer, and converts that position into a routing point.
 */
package ir.obredex.domain.entity.deeplink

import android.content.Intent

import ir.obredex.domain.entity.LatLngZoomEntity
import ir.obredex.domain.entity.RoutingPointEntity

data class LatLngZoomDeepLinkEntity(
    val latLngZoomEntity: LatLngZoomEntity,
    val action: LocationDeepLinkAction = LocationDeepLinkAction.OPEN_POINT_SELECTED,
    val isOnlineTaxi: Boolean = false,
    val referrer: String? = null,
) : DeepLinkEntity() {
    companion object {

        fun tryToParse(intent: Intent): LatLngZoomDeepLinkEntity? {
            val latLngPair = DeepLinkUtils.parseLatLng(intent) ?: return null
            // Links parsed here keep isOnlineTaxi false and referrer null.
            return LatLngZoomDeepLinkEntity(latLngPair.first, latLngPair.second)
        }
    }

    fun toRoutingPointEntity(): RoutingPointEntity.GeoPoint {
        return latLngZoomEntity.toLatLngEntity()
            .toRoutingPointEntity()
    }

}
