/*
 * Forwards only SearchPoiExactItem.AdvertItem values to the wrapped collector and drops every
 * other value, including null.
 */
package app.search6

import kotlinx.coroutines.flow.FlowCollector
import search.items.SearchPoiExactItem

class ExactPoiTypeFilter(private val collector: FlowCollector<Any?>) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is SearchPoiExactItem.AdvertItem) {
            collector.emit(value)
        }
    }
}
