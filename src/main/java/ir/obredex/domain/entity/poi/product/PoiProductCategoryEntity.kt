/*
 * Gson-mapped named product category holding its list of product entities.
 */
package ir.obredex.domain.entity.poi.product

import com.google.gson.annotations.SerializedName

data class PoiProductCategoryEntity(
  @SerializedName("name") val name: String,
  @SerializedName("products") val products: List<PoiProductEntity>,
)
