package ir.obredex.domain.entity.poi.facilities

import com.google.gson.annotations.SerializedName

/**
 * totalCount is kept as given, not derived from items; with 10 items of which 6 are usable,
 * highlights() returns the first 4.
 */
data class PoiFeaturesPreviewEntity(
    @SerializedName("total_count") val totalCount: Int? = null,
    @SerializedName("items") val items: List<PoiFeatureEntity>? = null,
    @SerializedName("absent") val absent: PoiFeatureEntity? = null,
) {
    /** The absent feature, or null unless it is usable. */
    fun absence(): PoiFeatureEntity? = absent?.takeIf { it.isUsable }

    /** Up to four usable items, in their given order. */
    fun highlights(): List<PoiFeatureEntity> =
        (items ?: emptyList()).filter { it.isUsable }.take(4)

    /** True when there is at least one highlight or a usable absent feature. */
    val isVisible: Boolean
        get() = highlights().isNotEmpty() || absence() != null
}
