/*
 * Gson-mapped catalog category with id and name, nesting PoiCatalogItemEntity items; description
 * and items may be null.
 */
package ir.obredex.domain.entity.poi.catalog

import com.google.gson.annotations.SerializedName

data class PoiCatalogCategoryEntity(
        @SerializedName("id")
    val id: String,
        @SerializedName("name")
    val name: String,
        @SerializedName("description")
    val description: String? = null,
        @SerializedName("item_count")
    val itemCount: Int = 0,
        @SerializedName("items")
    val items: List<PoiCatalogItemEntity>? = null
)
