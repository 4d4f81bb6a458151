/*
 * Drops list items whose id4 is already in the view model's processedSources and passes on the
 * rest. It reads that shared state here but does not update it.
 */
package app.navigation.search

import app.bundle.detail.PoiListItem
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector class for filtering out processed items.
 */
internal class FilterNotCollector(
    private val collector: FlowCollector<PoiListItem>,
    private val viewModel: SearchViewModel
) : FlowCollector<PoiListItem> {
    override suspend fun emit(poi: PoiListItem) {
        if (!viewModel.processedSources.contains(poi.item.id4)) {
            collector.emit(poi)
        }
    }
}
