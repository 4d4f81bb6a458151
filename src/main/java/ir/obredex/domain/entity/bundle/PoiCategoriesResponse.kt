/*
 * Wraps the list of category packs that Gson reads from the results key.
 */
package ir.obredex.domain.entity.bundle

import com.google.gson.annotations.SerializedName

data class PoiCategoriesResponse(@SerializedName("results") val results: List<PoiCategoryPackEntity>)
