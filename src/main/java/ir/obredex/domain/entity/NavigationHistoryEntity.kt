/*
 * Holds one navigation history record and derives display values from it. Duration and path come
 * from the state only when it is RouteReady, and the shown title falls back from title to address
 * to coordinates.
 */
package ir.obredex.domain.entity

import java.util.Date

data class NavigationHistoryEntity(
    val session: String,
    val progress: Int,
    val destinationLatLng: LatLngEntity,
    val address: String?,
    val isReported: Boolean,
    val eta: Date,
    val updateAt: Date,
    val appSession: String,
    val isConsumed: Boolean,
    val fullAddress: String?,
    val title: String?,
    val pinned: Boolean = false,
    val pinnedAt: Date,
    val isOnlineTaxi: Boolean = false,
    val state: NavigationRouteDataState = NavigationRouteDataState.RouteLoading
) {
    val duration: Double
        get() {
            // Yields 0.0 while the state is not RouteReady or its route is null.
            return (state as? NavigationRouteDataState.RouteReady)?.directionsRoute?.duration() ?: 0.0
        }
    val path: String
        get() {
            // Falls back to an empty string when no ready route exists.
            return (state as? NavigationRouteDataState.RouteReady)?.directionsRoute?.message() ?: ""
        }

    /**
     * Null or blank values are skipped, so latitude 35.7 and longitude 51.4 with no title or
     * address show as "51.4,35.7".
     */
    val showingTitle: CharSequence
        get() =
            if (!title.isNullOrBlank()) title
            else if (!address.isNullOrBlank()) address
            else destinationLatLng.formattedLocation
}
