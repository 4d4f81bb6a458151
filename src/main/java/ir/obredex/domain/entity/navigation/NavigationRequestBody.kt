package ir.obredex.domain.entity.navigation

import com.google.gson.annotations.SerializedName

/**
 * The recent locations sent with a route request, as received and as snapped to the route.
 */
data class NavigationRequestBody(
    @SerializedName("raw_latest_locations")
    val rawLatestLocations: EncodedLatestLocations,

    @SerializedName("snapped_latest_locations")
    val snappedLatestLocations: EncodedLatestLocations,
)
