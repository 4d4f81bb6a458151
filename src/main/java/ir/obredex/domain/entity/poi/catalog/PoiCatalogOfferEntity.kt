/*
 * Holds one catalog offer parsed by Gson: an id, a label and a price that may be null.
 */
package ir.obredex.domain.entity.poi.catalog

import com.google.gson.annotations.SerializedName

data class PoiCatalogOfferEntity(
    @SerializedName("id") val id: String,
    @SerializedName("label") val label: String,
    @SerializedName("price") val price: PoiCatalogPriceEntity? = null
)
