/*
 * Wraps an optional walking route read from the walkRoute key.
 */
package ir.obredex.domain.entity.pt

import com.google.gson.annotations.SerializedName

class WalkingRouteResultEntity(
    @SerializedName("walkRoute")
    val walkRoute: PtRouteEntity?,
)
