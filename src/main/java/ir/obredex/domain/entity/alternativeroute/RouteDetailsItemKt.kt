/*
 * Returns the index of the first selected route item, or -1 if none is selected.
 */
@file:JvmName("RouteDetailsItemKt")

package ir.obredex.domain.entity.alternativeroute

fun List<RouteDetailsItem>.indexOfSelected(): Int {
    for (index in indices) {
        val routeDetails = this[index]
        if (routeDetails.selected) return index
    }
    return -1
}
