/*
 * Holds a point of interest's catalog as read from JSON under the Gson field names, grouping items
 * into categories and adding counts, preview item ids, an external menu link, pricing notes and an
 * allergen notice. The items method flattens every category's items into one list, and the
 * visibility check relies on that list rather than on the stored counts.
 */
package ir.obredex.domain.entity.poi.catalog

import com.google.gson.annotations.SerializedName

data class PoiCatalogEntity(
    @SerializedName("poi_token") val poiToken: String,
    @SerializedName("poi_name") val poiName: String,
    @SerializedName("state") val state: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("categories") val categories: List<PoiCatalogCategoryEntity>? = null,
    @SerializedName("category_count") val categoryCount: Int = 0,
    @SerializedName("item_count") val itemCount: Int = 0,
    @SerializedName("preview_item_ids") val previewItemIds: List<String>? = null,
    @SerializedName("external_menu") val externalMenu: PoiCatalogExternalMenuEntity? = null,
    @SerializedName("pricing_notes") val pricingNotes: List<PoiCatalogPricingNoteEntity>? = null,
    @SerializedName("allergen_notice") val allergenNotice: String? = null
) {

    /**
     * True only when the token equals poiToken exactly and at least one category holds an item; a
     * matching token whose categories are null or all have empty item lists gives false.
     */
    fun isVisibleFor(token: String): Boolean {
        return poiToken == token && items().isNotEmpty()
    }

    /**
     * Null categories or null item lists count as empty, so the result is never null; items keep
     * category order, then their order inside each category.
     */
    fun items(): List<PoiCatalogItemEntity> =
        categories.orEmpty().flatMap { it.items.orEmpty() }
}
