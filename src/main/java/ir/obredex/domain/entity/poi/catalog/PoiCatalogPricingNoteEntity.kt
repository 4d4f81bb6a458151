/*
 * Pairs a key with its text for one catalog pricing note parsed by Gson.
 */
package ir.obredex.domain.entity.poi.catalog

import com.google.gson.annotations.SerializedName

data class PoiCatalogPricingNoteEntity(
    @SerializedName("key") val key: String,
    @SerializedName("text") val text: String
)
