/*
 * Wraps an advert banner search preview for the search list, exposing its id, view type, display
 * properties, image ratio and click action.
 */
package search.bundle

import dashboard.DashboardActionFactory
import geo.geoJsonPoint
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.poi.AdvertBannerSearchPreviewEntity
import util.ImageRatios

data class BundleAdvertBannerItem(val entity: AdvertBannerSearchPreviewEntity) : SearchItem("") {
    val advertId: String = entity.id
    private val itemViewType = entity.viewType
    override fun getViewType() = itemViewType

    val searchAdvertProperties
        get() = entity.searchAdvertProperties

    val imageRatio = ImageRatios.calculate(
        entity.searchAdvertProperties.imageWidth,
        entity.searchAdvertProperties.imageHeight
    )

    /**
     * Built again on each read; it is null when the advert has no click action, and a point-based
     * action becomes a geo point routing target.
     */
    val clickAction
        get() = entity.searchAdvertProperties.clickAction?.let {
            DashboardActionFactory.create(it) { action ->
                RoutingPointEntity.GeoPoint(action.point.geoJsonPoint(), "")
            }
        }
}
