/*
 * A closed set of clickable map items; Report holds cluster and step ids.
 */
package ir.obredex.domain.entity.navigation

sealed class NavigationMapClickableItemEntity {
    data class Report(val clusterId: String, val stepId: String) : NavigationMapClickableItemEntity()
}
