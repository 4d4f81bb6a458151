/*
 * Narrows a list of features to a timestamp window taken from the trace params. Each bound is
 * inclusive, and a null bound leaves that side open.
 */
package app.location.mock

object LocationFilter {

    fun filter(list: List<Feature2>, params: TraceParams): List<Feature2> {
        return filterByTimestamp(list, params)
    }

    private fun filterByTimestamp(list: List<Feature2>, params: TraceParams): List<Feature2> {
        // Example: from 100 and to 200 keep timestamps 100 through 200 but drop 99 and 201.
        return list
                .filter { params.fromTimestamp?.let { timestamp -> it.properties.timestamp >= timestamp } ?: true }
                .filter { params.toTimestamp?.let { timestamp -> it.properties.timestamp <= timestamp } ?: true }
    }

}
