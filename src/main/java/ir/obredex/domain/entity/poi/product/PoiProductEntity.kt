/*
 * Gson-mapped product that requires only a name; price, currency, description and image are
 * nullable and default to null.
 */
package ir.obredex.domain.entity.poi.product

import com.google.gson.annotations.SerializedName

/**
 * The image property maps to the JSON key photo.
 */
data class PoiProductEntity(
  @SerializedName("name") val name: String,
  @SerializedName("price") val price: Int? = null,
  @SerializedName("currency") val currency: String? = null,
  @SerializedName("description") val description: String? = null,
  @SerializedName("photo") val image: String? = null,
)
