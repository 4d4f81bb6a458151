/*
 * Wraps an advert banner preview entity as a search list entry, exposing its advert properties,
 * view type, id, image aspect ratio and click action. The click action is turned into an action
 * item whose navigation target becomes a geo routing point built from the action's point.
 */
package app.search.bundle

import app.factory3.DynamiteActionItem
import app.factory3.toItem
import app.geo.pointToEntity
import app.ui.util2.TextViewBuilder
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.poi.AdvertBannerSearchPreviewEntity
import ir.obredex.domain.entity.poi.DynamiteNavigationActionEntity
import ir.obredex.domain.entity.search.advert.SearchAdvertProperties

/**
 * The base id is passed as an empty string, so the entity's id is carried by id2 instead.
 */
data class BundleAdvertBannerItem(private val entity: AdvertBannerSearchPreviewEntity) : SearchItem(""){

    val searchAdvertProperties: SearchAdvertProperties
        get() = entity.searchAdvertProperties
    override val viewType: String? = entity.viewType

    val id2: String = entity.id

    /**
     * Computed once at construction from the advert's image width and height.
     */
    val imageRatio: Float? = TextViewBuilder.calculateRatio(
        searchAdvertProperties.imageWidth,
        searchAdvertProperties.imageHeight
    )

    /**
     * A getter, so it is rebuilt on each read; it is null when the advert has no click action.
     */
    val clickAction2: DynamiteActionItem?
        get() = entity.searchAdvertProperties.clickAction?.let {
            it.toItem { it.toRoutingPoint() }
        }
    private fun DynamiteNavigationActionEntity.toRoutingPoint(): RoutingPointEntity =
        RoutingPointEntity.GeoPoint(point.pointToEntity(), "")
}
