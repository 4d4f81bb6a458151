/*
 * Gson maps a region's name and identifier JSON keys onto this record.
 */
package ir.obredex.domain.entity.discover.explore

import com.google.gson.annotations.SerializedName

data class ExploreRegionEntity(
    @SerializedName("name")
    val name: String,
    @SerializedName("identifier")
    val identifier: String
)
