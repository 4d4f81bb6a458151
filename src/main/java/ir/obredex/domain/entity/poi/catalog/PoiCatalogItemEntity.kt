/*
 * Describes one catalog entry by id, owning category id and name, with optional description,
 * price, offers, availability flag, images, tags and availability display text.
 */
package ir.obredex.domain.entity.poi.catalog

import com.google.gson.annotations.SerializedName

/**
 * available is a nullable Boolean, so null is kept apart from false; priceBasis is the only field
 * that is neither required nor nullable, and it falls back to portion when no value is passed.
 */
data class PoiCatalogItemEntity(
    @SerializedName("id") val id: String,
    @SerializedName("categoryId") val categoryId: String,
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String? = null,
    @SerializedName("price") val price: PoiCatalogPriceEntity? = null,
    @SerializedName("offers") val offers: List<PoiCatalogOfferEntity>? = null,
    @SerializedName("available") val available: Boolean? = null,
    @SerializedName("images") val images: PoiCatalogImagesEntity? = null,
    @SerializedName("tags") val tags: List<PoiCatalogTagEntity>? = null,
    @SerializedName("availability_display_text") val availabilityDisplayText: String? = null,
    @SerializedName("priceBasis") val priceBasis: String = "portion"
)
