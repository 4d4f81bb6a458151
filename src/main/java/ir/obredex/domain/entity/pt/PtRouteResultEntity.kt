/*
 * Wraps a route response: its routes, version details and slug, each nullable.
 */
package ir.obredex.domain.entity.pt

import com.google.gson.annotations.SerializedName

class PtRouteResultEntity(
    @SerializedName("routes")
    val routeEntities: List<PtRouteEntity>?,
    @SerializedName("version")
    val version: PtVersionInfoEntity?,
    @SerializedName("slug")
    val slug: String?,
)
