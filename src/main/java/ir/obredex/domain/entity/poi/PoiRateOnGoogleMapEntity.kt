/*
 * Gson maps the JSON keys source_url, rate and rate_count onto this immutable rating record.
 */
package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName

data class PoiRateOnGoogleMapEntity(
    @SerializedName("source_url")
    val sourceUrl: String,
    @SerializedName("rate")
    val rate: Float,
    @SerializedName("rate_count")
    val rateCount: Int
)
