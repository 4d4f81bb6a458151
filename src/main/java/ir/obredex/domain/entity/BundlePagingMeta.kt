/*
 * Gson-mapped paging metadata; each field is nullable, so missing JSON keys become null.
 */
package ir.obredex.domain.entity

import com.google.gson.annotations.SerializedName

data class BundlePagingMeta(
    @SerializedName("distance") val distance: Int?,
    @SerializedName("score") val score: Double?,
    @SerializedName("tie_breaker") val tieBreaker: String?
)
