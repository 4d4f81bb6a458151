/*
 * Groups categories under a title; Gson fills poiCategories from the categories key and
 * previewCount from preview_count.
 */
package ir.obredex.domain.entity.bundle

import com.google.gson.annotations.SerializedName

data class PoiCategoryPackEntity(
  @SerializedName("categories") val poiCategories: List<PoiCategoryEntity>,
  @SerializedName("title") val title: String,
  @SerializedName("preview_count") val previewCount: Int
)
