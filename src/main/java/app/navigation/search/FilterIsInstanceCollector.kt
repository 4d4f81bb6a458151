/*
 * Passes values to the wrapped collector only when they are PoiListItem instances; anything else,
 * null included, is dropped, so downstream sees only typed items.
 */
package app.navigation.search

import app.bundle.detail.PoiListItem
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector class for filtering items by instance.
 */
internal class FilterIsInstanceCollector(
    private val collector: FlowCollector<PoiListItem>
) : FlowCollector<Any?> {
    override suspend fun emit(item: Any?) {
        if (item is PoiListItem) {
            collector.emit(item)
        }
    }
}
