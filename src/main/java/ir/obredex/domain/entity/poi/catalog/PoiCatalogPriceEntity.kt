/*
 * Catalog price parsed by Gson: an amount that may be null, plus a unit.
 */
package ir.obredex.domain.entity.poi.catalog

import com.google.gson.annotations.SerializedName

data class PoiCatalogPriceEntity(
    @SerializedName("amount") val amount: Int?,
    @SerializedName("unit") val unit: String = ""
)
