/*
 * Wraps the facility groups; unlike the group's feature list, groups is declared non-nullable.
 */
package ir.obredex.domain.entity.poi.facilities

import com.google.gson.annotations.SerializedName

data class PoiFacilitiesEntity(
    @SerializedName("groups") val groups: List<PoiFacilityGroupEntity>,
)
