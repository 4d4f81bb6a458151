/*
 * Describes a link to a menu kept outside the catalog, with a required url and label and an
 * optional kind.
 */
package ir.obredex.domain.entity.poi.catalog

import com.google.gson.annotations.SerializedName

data class PoiCatalogExternalMenuEntity(
    @SerializedName("url") val url: String,
    @SerializedName("label") val label: String,
    @SerializedName("kind") val kind: String? = null
)
