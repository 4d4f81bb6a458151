/*
 * Catalog tag parsed by Gson: an id and the title shown for it.
 */
package ir.obredex.domain.entity.poi.catalog

import com.google.gson.annotations.SerializedName

data class PoiCatalogTagEntity(
    @SerializedName("id") val id: String,
    @SerializedName("display_title") val displayTitle: String
)
