/*
 * Finds the way id or way name of a route step that applies at a given distance along the step
 * geometry. Both public lookups pass their list to firstMatchingSorted. It orders entries by
 * distanceAlongGeometry and takes the first entry at or beyond the distance. When no entry is that
 * far along, it falls back to the farthest entry.
 */
package app.navigation4

import com.mapbox.api.directions.v5.models.LegStep
import com.mapbox.api.directions.v5.models.WayId
import com.mapbox.api.directions.v5.models.WayName

internal object LegStepLookup {
    @JvmStatic
    fun findWayIdAtDistance(
        step: LegStep,
        distance: Float,
    ): WayId? {
        val wayIds = step.wayIds() ?: return null

        return firstMatchingSorted(
            list = wayIds,
            key = { wayIdDistance(it) },
            predicate = { isWayIdPastDistance(distance, it) },
        )
    }

    private fun wayIdDistance(id: WayId): Double = id.distanceAlongGeometry

    private fun isWayIdPastDistance(
        distance: Float,
        id: WayId,
    ): Boolean = id.distanceAlongGeometry >= distance

    @JvmStatic
    fun findWayNameAtDistance(
        step: LegStep,
        distance: Float,
    ): WayName? {
        val wayNames = step.wayNames() ?: return null

        return firstMatchingSorted(
            list = wayNames,
            key = { wayNameDistance(it) },
            predicate = { isWayNamePastDistance(distance, it) },
        )
    }

    private fun wayNameDistance(name: WayName) = name.distanceAlongGeometry

    private fun isWayNamePastDistance(
        distance: Float,
        name: WayName,
    ) = name.distanceAlongGeometry >= distance

    /**
     * For entries at distances 0, 50 and 120, distance 60 gives the entry at 120. Distance 200
     * matches none and also returns the entry at 120, which is last after sorting. A null or empty
     * list gives null.
     */
    private fun <T, R : Comparable<R>> firstMatchingSorted(
        list: List<T>?,
        key: (T) -> R,
        predicate: (T) -> Boolean,
    ): T? {
        if (list.isNullOrEmpty()) {
            return null
        }

        // Sorts a new list, so the step's own list keeps its order.
        val sorted = list.sortedWith(SortKeyComparator(key))
        val result = sorted.firstOrNull(predicate)
        if (result == null) {
            return sorted.lastOrNull()
        } else {
            return result
        }
    }

    class SortKeyComparator<T, R : Comparable<R>>(
        private val key: (T) -> R,
    ) : Comparator<T> {
        override fun compare(
            o1: T,
            o2: T,
        ): Int = compareValues(key(o1), key(o2))
    }
}
