package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Point

/**
 * The nested rating object is flattened into PoiEntity's rateAverage and reviewCount. A missing rating
 * leaves both null. The token JSON key becomes the id.
 */
data class PoiRecommendEntity(
    @SerializedName("token")
    override val id: String,
    @SerializedName("name")
    override val name: String? = null,

    @SerializedName("url_title")
    val urlTitle: String,

    @SerializedName("thumbnail")
    val thumbnail: String,

    @SerializedName("category")
    override val category: String? = null,

    @SerializedName("rating")
    val rating: PoiRating?,
    @SerializedName("center_point")
    override val location: Point? = null,
    @SerializedName("price_range")
    override val priceRange: PriceRange? = null,
    @SerializedName("badges")
    override val poiBadges: List<PoiBadgeEntity>? = null
) : PoiEntity(
    id = id,
    name = name,
    category = category,
    location = location,
    reviewCount = rating?.count,
    rateAverage = rating?.score,
    poiBadges = poiBadges
    ) {
    // Gson fills rating without running the constructor, so both are read from it.
    override val reviewCount: Int? get() = rating?.count
    override val rateAverage: Float? get() = rating?.score
}
