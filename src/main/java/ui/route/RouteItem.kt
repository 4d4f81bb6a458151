package ui.route

import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.api.directions.v5.models.Restriction

/**
 * One route card: the route, its duration as title, its distance as subtitle and its message as
 * detail, with the route's first restriction if it has any.
 */
data class RouteItem(
    val route: DirectionsRoute,
    val detail: String?,
    val hasRestriction: Boolean,
    val title: String,
    val subtitle: String,
    val isLongText: Boolean,
    val restriction: Restriction?
)
