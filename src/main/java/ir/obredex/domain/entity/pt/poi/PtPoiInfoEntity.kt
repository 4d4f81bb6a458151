/*
 * Groups a name, type and section titles with lists of CrossingRouteEntity and IncomingTripEntity.
 */
package ir.obredex.domain.entity.pt.poi

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so PtPoiInfoEntity() can be built with no arguments, and
 * hasSelectableRoutes defaults to false rather than null.
 */
data class PtPoiInfoEntity(
    @SerializedName("name") val name: String? = null,
    @SerializedName("type_icon") val typeIcon: String? = null,
    @SerializedName("type_name") val typeName: String? = null,
    @SerializedName("crossing_routes_title") val crossingRoutesTitle: String? = null,
    @SerializedName("schedule_title") val scheduleTitle: String? = null,
    @SerializedName("has_selectable_routes") val hasSelectableRoutes: Boolean = false,
    @SerializedName("crossing_routes") val crossingRoutes: List<CrossingRouteEntity>? = null,
    @SerializedName("incoming_trips") val incomingTrips: List<IncomingTripEntity>? = null,
)
