/*
 * Models one POI search hit as Gson parses it and converts it into the domain's place and routing
 * types. toPoi builds a PoiEntity.Preview from a subset of the fields and takes its location from
 * getCenterPoint. toRoutingPointEntity chains through that preview, so both conversions follow the
 * same center point rule. Distance, buttons, badges and ad properties stay on this preview and are
 * not carried into the PoiEntity.
 */
package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point

import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.search.advert.SearchAdvertProperties

/**
 * id and feature override SearchResultPreviewEntity members, and poiBadges fulfils
 * HasPoiBadgeCollection; the two Point fields are private, so callers read the location only
 * through getCenterPoint.
 */
data class PoiSearchPreviewEntity(
    @SerializedName("id") override val id: String,

    @SerializedName("view_type")
    val viewType: String? = null,
    @SerializedName("name") val name: String,
    @SerializedName("category") val category: String,
    @SerializedName("distance") val distance: String?,
    @SerializedName("duration") val duration: String?,
    @SerializedName("is_open_string") val openStatus: String? = null,
    @SerializedName("is_open") val open: Boolean? = null,
    @SerializedName("feature") override val feature: Feature,
    @SerializedName("images") val images: List<ImageEntity>?,
    @SerializedName("phone_number") val phoneNumber: String? = null,
    @SerializedName("address") val address: String? = null,
    @SerializedName("review_rate") val reviewRate: Float,
    @SerializedName("review_cnt") val reviewCount: Int,
    @SerializedName("working_hours") val workingHours: WorkingHours?,
    @SerializedName("traits") val traits: List<PoiTraitEntity>?,
    @SerializedName("buttons") val buttons: List<DynamiteActionButtonEntity>? = null,
    @SerializedName("price_range") val priceRange: PriceRange? = null,
    @SerializedName("center_point") private val internalCenterPoint: Point?,
    @SerializedName("geometry") private val internalGeometry: Point?,
    @SerializedName("badges") override val poiBadges: List<PoiBadgeEntity>? = null,
    @SerializedName("ad_properties") val searchAdvertProperties: SearchAdvertProperties? = null
) : SearchResultPreviewEntity(), HasPoiBadgeCollection {
    // Falls back to the geometry when no explicit center point is given
    fun getCenterPoint(): Point {
        // Needs at least one of center_point or geometry to be non-null; when center_point is
        // present, geometry is ignored even if it is set.
        return internalCenterPoint ?: internalGeometry!!
    }

    // Copies only identity, contact, rating and hours data: reviewRate becomes rateAverage and
    // phoneNumber becomes phone, while openStatus, open and priceRange are dropped.
    fun toPoi(): PoiEntity = PoiEntity.Preview(
        id = id,
        name = name,
        category = category,
        images = images,
        phone = phoneNumber,
        address = address,
        location = getCenterPoint(),
        reviewCount = reviewCount,
        rateAverage = reviewRate,
        workingHours = workingHours,
        poiTraits = traits
    )

    // Builds a fresh toPoi result on each call instead of mapping fields directly.
    fun toRoutingPointEntity(): RoutingPointEntity.Poi = toPoi().toRoutingPointEntity()
}
