/*
 * Gson-mapped price range: a required symbol and an optional title.
 */
package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName

data class PriceRange(@SerializedName("symbol") val symbol: String, @SerializedName("title") val title: String? = null)
