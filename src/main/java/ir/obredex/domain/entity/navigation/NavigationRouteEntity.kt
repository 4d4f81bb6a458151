/*
 * Holds a route as an optional list of its legs.
 */
package ir.obredex.domain.entity.navigation

data class NavigationRouteEntity(
        val legs: List<RouteLegEntity>?
)
