/*
 * Holds one product result from a search response, filled by Gson from the JSON keys in its
 * SerializedName annotations, and pairs the product with information about its place under the poi
 * key.
 */
package ir.obredex.domain.entity.search

import com.google.gson.annotations.SerializedName

data class SearchProductEntity(
  @SerializedName("view_type") override val viewType: String?,
  @SerializedName("id") val id: String,
  @SerializedName("type") val type: String,
  @SerializedName("name") val name: String,
  @SerializedName("description") val description: String?,
  @SerializedName("price") val price: String?,
  @SerializedName("thumbnail") val thumbnail: String?,
  @SerializedName("poi") val contributePoiIndo: SearchContributePoiInfo
) : SearchResultEntity()
