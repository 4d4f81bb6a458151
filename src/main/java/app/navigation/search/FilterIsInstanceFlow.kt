/*
 * Narrows an untyped flow to PoiListItem values by collecting the source through
 * FilterIsInstanceCollector; nothing runs until collect is called.
 */
package app.navigation.search

import app.bundle.detail.PoiListItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow wrapper for filterIsInstance.
 */
internal class FilterIsInstanceFlow(
    private val flow: Flow<Any?>
) : Flow<PoiListItem> {
    override suspend fun collect(collector: FlowCollector<PoiListItem>) {
        flow.collect(FilterIsInstanceCollector(collector))
    }
}
